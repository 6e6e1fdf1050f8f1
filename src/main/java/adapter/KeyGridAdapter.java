/*
 * Builds one centred TextView per key and forwards each tap's label to keyClickCallBack.
 * IndexedCallback case 24 treats DELETE as backspace and any other label as a digit.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.KeyInputListener;

/** The keypad: keys 1 to 9, 0 and delete. */
public class KeyGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String DELETE = "Delete";
    /**
     * The position is the index into KEYS, so the tenth cell is "0" and the eleventh is delete.
     * The test's "1234567890x" lookup depends on this order.
     */
    public static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", DELETE};

    /**
     * Must be set before the first tap, because each click calls it directly.
     */
    public KeyInputListener keyClickCallBack;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(parent.getContext());
        key.setGravity(Gravity.CENTER);
        key.setTextSize(24);
        key.setPadding(0, 16, 0, 16);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the key view.
        return new RecyclerView.ViewHolder(key) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView key = (TextView) holder.itemView;
        key.setText(KEYS[position]);
        key.setOnClickListener(v -> keyClickCallBack.onKeyInput(KEYS[position]));
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }
}
