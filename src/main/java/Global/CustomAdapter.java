/*
 * Binds a list of DataModel entries to RecyclerView cards. onCreateViewHolder inflates
 * cardview_nav_drawer and attaches the static MainActivity.myonClickListener to each card,
 * MyViewHolder caches the three views, and onBindViewHolder copies the name, icon and id of the
 * entry at the given position into them. The id text written here is what the click listener reads
 * back to choose an action.
 */
package Global;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldebex.sss.MainActivity;
import com.peldebex.sss.R;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Held by reference, so the item count follows the caller's list.
     */
    private ArrayList<DataModel> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView textViewName;
        TextView textId;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            this.textId=(TextView)itemView.findViewById(R.id.textId);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    public CustomAdapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder=null;
        try{
        // Every card shares one listener, which tells the cards apart only by the textId text set
        // in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_nav_drawer, parent, false);
             /*------ card view OnClickListener -------*/
        view.setOnClickListener(MainActivity.myonClickListener);
             myViewHolder=new MyViewHolder(view);
    }catch (Exception ex){
        Log.e("OnCreateViewHolder", ex.toString());
    }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        try {

            TextView textViewName = holder.textViewName;
            ImageView imageView = holder.imageViewIcon;
            TextView textId = holder.textId;

            // Errors such as an out-of-range position are logged and leave the holder's remaining
            // views unchanged.
            textViewName.setText(dataSet.get(listPosition).getName());
            imageView.setImageResource(dataSet.get(listPosition).getImage());
            // getId returns a String, so setText shows the number instead of treating an int as a
            // string resource id.
            textId.setText(dataSet.get(listPosition).getId());
        }catch (Exception ex){
            Log.e("onBindViewHolder", ex.toString());
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
