/*
 * The item count follows keyText's length. After IndexedCallback updates keyText and notifies, the
 * row grows or shrinks by one masked cell per digit, and the digits themselves never appear.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Shows the entered key as one masked cell per digit of keyText. */
public class KeyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String keyText = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // Every cell shows the same bullet, set once at creation, so binding has nothing
        // per-position to do.
        cell.setText("\u25CF");
        cell.setTextSize(24);
        cell.setPadding(16, 0, 16, 0);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return keyText.length();
    }
}
