/* The rows of the remembrance list: each event's name and its date, the lunar label for a lunar event. */
package app.modules.remembrance.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.remembrance.core.data.DataDB;
import com.raldator.remembrance.ui.R;

import java.util.ArrayList;
import java.util.List;

public class RemembranceAdapter extends RecyclerView.Adapter<RemembranceAdapter.ViewHolder> {
    private final Context context;
    private List<DataDB> events = new ArrayList<>();

    public RemembranceAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<DataDB> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /** After a row at position was removed: the caller reports the removal, the rows after it move up. */
    public void updateData(List<DataDB> events, int position) {
        this.events = events;
        notifyItemRangeChanged(position, events.size() - position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remembrance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataDB event = events.get(position);
        holder.name.setText(event.getName());
        holder.time.setText(event.isLunar() ? event.getTimeLunar() : event.getTime());
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
