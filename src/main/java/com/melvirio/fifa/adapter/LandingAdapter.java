/*
 * Shows event entries in a RecyclerView and narrows them by a text search. The adapter keeps the
 * full list it was given alongside a separate filtered list, and binding, item count and click
 * positions all read from the filtered list. refreshAdapter replaces both lists, while filterData
 * rebuilds only the filtered one from the full list; each then tells the RecyclerView to redraw.
 * Taps on a row's opt-in button report that row's position to the listener passed in.
 */
package com.melvirio.fifa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvirio.fifa.R;
import com.melvirio.fifa.interfaces.LandingAdapterClickListener;
import com.melvirio.fifa.model.EventListResDO;
import com.melvirio.fifa.utils.Utils;
import com.melvirio.fifa.utils.ViewUtils;

import java.util.ArrayList;

public class LandingAdapter extends RecyclerView.Adapter<LandingAdapter.ViewHolder> {
   /**
    * eventDetails holds the full list; filterlist holds the rows currently displayed, sharing the
    * same element objects.
    */
   ArrayList<EventListResDO.EventDetail> eventDetails, filterlist = new ArrayList<>();
    private LandingAdapterClickListener listener;

    public LandingAdapter(ArrayList<EventListResDO.EventDetail> eventDetails,LandingAdapterClickListener listener) {
        this.eventDetails=eventDetails;
        this.listener=listener;
        // Copying into a separate list lets filtering clear filterlist without emptying the
        // caller's list.
        filterlist.addAll(eventDetails);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventListResDO.EventDetail eventDetail=filterlist.get(position);
        holder.tvEventName.setText(eventDetail.getEname());
        holder.tvEventDesc.setText(eventDetail.getEdescription());
        // Utils.convertStringFormat reparses crdate using the first pattern and prints it using
        // the day/month/year pattern.
        holder.tvEventDate.setText(Utils.convertStringFormat(eventDetail.getCrdate(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd/MM/yyyy"));
        holder.tvmemberrate.setText(eventDetail.getMemrate());
        holder.tvNonmemrate.setText(eventDetail.getNmemrate());
        // Storing the position lets the single click listener created in ViewHolder tell which
        // filtered row was tapped.
        holder.btnOptIn.setTag(position);
        ViewUtils.loadProductImage(holder.itemView.getContext(),holder.ivlogo,eventDetail.getImg1(),R.drawable.logo,null);

    }

    @Override
    public int getItemCount() {
        if(filterlist!=null)
        return filterlist.size();

        else return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivlogo;
        private TextView tvEventName,tvEventDesc,tvEventDate,tvmemberrate,tvNonmemrate;
        private Button btnOptIn;

        public ViewHolder(View view) {
            super(view);
            ivlogo=view.findViewById(R.id.iv_logo);
            tvEventName=view.findViewById(R.id.tv_eventname);
            tvEventDesc=view.findViewById(R.id.tv_eventdesc);
            tvEventDate=view.findViewById(R.id.tv_eventdate);
            tvmemberrate=view.findViewById(R.id.tv_memberrate);
            tvNonmemrate=view.findViewById(R.id.tv_nonmemberrate);
            btnOptIn=view.findViewById(R.id.btn_optin);

            btnOptIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the filterlist index set in onBindViewHolder, so the listener
                    // receives a filtered position, not a full-list one.
                    int position = (int) v.getTag();
                    if(listener!=null)
                        listener.onOptInClick(position);

                }
            });
        }
    }

    public void refreshAdapter(ArrayList<EventListResDO.EventDetail> eventDetails){
        this.eventDetails=eventDetails;
        // Reuses the existing list when present, so the adapter keeps its own list instead of
        // holding the caller's.
        if(filterlist!=null) filterlist.clear();
        else filterlist = new ArrayList<>();
        filterlist.addAll(eventDetails);
        notifyDataSetChanged();
    }

    public void filterData(String text){
        // When the full list is null or empty, the displayed rows are left as they are and no
        // redraw happens.
        if (eventDetails != null && eventDetails.size() > 0) {
            text=text.toLowerCase();
           filterlist.clear();
            // An empty query restores every item from the full list.
            if (text.isEmpty()) {
                filterlist.addAll(eventDetails);
            } else {
                for (EventListResDO.EventDetail eventDetail : eventDetails) {
                    if (eventDetail != null) {
                        // Matching is a case-insensitive substring test: a tag "Football Camp"
                        // with query "CAMP" lowers to "camp" and matches, while items with a null
                        // tag never match a non-empty query.
                        if (eventDetail.getSearch_tag() != null && eventDetail.getSearch_tag().toLowerCase().contains(text)) {
                            filterlist.add(eventDetail);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
