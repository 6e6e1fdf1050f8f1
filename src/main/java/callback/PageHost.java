package callback;

/** Marks the activity that hosts the key pages. */
public interface PageHost {
}
