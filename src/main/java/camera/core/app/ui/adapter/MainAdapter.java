/*
 * Feeds a RecyclerView a fixed set of sample drawables, one per item. The item count is the length
 * of SAMPLES, so onBindViewHolder can use positions 0 to length-1 as direct indexes into it. Each
 * holder finds its ImageView once, when the row layout is inflated, and keeps it.
 */
package camera.core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.meng.R;

/**
 * The main screen's grid of sample pictures.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    private static final int[] SAMPLES = {
            R.drawable.sample_1, R.drawable.sample_2, R.drawable.sample_3, R.drawable.sample_4
    };
    private final Context context;

    public MainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so it gets the parent's layout params, but not attached, because
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.imageView.setImageResource(SAMPLES[position]);
    }

    @Override
    public int getItemCount() {
        return SAMPLES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_main_iv);
        }
    }
}
