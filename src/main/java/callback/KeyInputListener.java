package callback;

/** Takes one keypad tap, or a whole key. */
public interface KeyInputListener {
    void onKeyInput(String key);
}
