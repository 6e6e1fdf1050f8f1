package callback;

/** Receives a key: one tap of the keypad, or a whole entered key. */
public interface KeyInputListener {
    void onKeyInput(String key);
}
