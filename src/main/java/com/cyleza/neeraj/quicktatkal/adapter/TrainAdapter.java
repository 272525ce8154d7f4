/*
 * Lists trains as clickable cards in a RecyclerView. createTrainViewHolder inflates each card, and
 * bindTrainView fills its texts from a SearchRequest. It then colours seven day labels from the
 * first seven entries of getSelectedSeats. A tap on the card goes to one OnItemClickListener with
 * the card view and the adapter position.
 */
package com.cyleza.neeraj.quicktatkal.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.listeners.OnItemClickListener;
import com.cyleza.neeraj.quicktatkal.model.SearchRequest;

import java.util.List;

public class TrainAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores this reference as given, so item count and binding always read the
     * caller's current list.
     */
    private List<SearchRequest> trains;

    private OnItemClickListener listener;

    public class TrainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView trainNameText;
        CardView cardView;

        TextView monText;
        TextView tueText;
        TextView wedText;
        TextView thurText;
        TextView friText;
        TextView satText;
        TextView sunText;

        TextView depTimeText;
        TextView travelTimeText;

        TextView srcText;
        TextView dstText;

        /**
         * All views are looked up once here, so each bind only sets text and colours without
         * searching the layout again.
         */
        TrainViewHolder(View view) {
            super(view);
            trainNameText = (TextView) view.findViewById(R.id.train_name_num);
            cardView = (CardView) view.findViewById(R.id.card11);
            monText = (TextView) view.findViewById(R.id.mon);
            tueText = (TextView) view.findViewById(R.id.tue);
            wedText = (TextView) view.findViewById(R.id.wed);
            thurText = (TextView) view.findViewById(R.id.thur);
            friText = (TextView) view.findViewById(R.id.fri);
            satText = (TextView) view.findViewById(R.id.sat);
            sunText = (TextView) view.findViewById(R.id.sun);
            depTimeText = (TextView) view.findViewById(R.id.train_dep_time_value);
            travelTimeText = (TextView) view.findViewById(R.id.train_travel_time_value);
            srcText = (TextView) view.findViewById(R.id.train_src);
            dstText = (TextView) view.findViewById(R.id.train_dst);

            // Only the card is registered, so the listener receives the card view itself for every
            // tap.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps on cards do nothing.
            if(listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTrainViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTrainView((TrainViewHolder) holder, position);
    }

    public TrainAdapter(List<SearchRequest> trains) {
        this.trains = trains;
    }


    public TrainViewHolder createTrainViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trains_card_design, parent, false);
        return new TrainViewHolder(view);
    }

    /**
     * Needs getSelectedSeats to hold at least seven entries, otherwise indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public void bindTrainView(TrainViewHolder holder, int position) {
        SearchRequest train = trains.get(position);

        // Builds the title as the first getter's text followed by the second's in brackets, for
        // example "Express" and "12345" give "Express (12345)".
        holder.trainNameText.setText(train.getJourneyDate() + " (" + train.getDestinationStation() + ")");
        // The departure and travel-time labels, and the source and destination labels below, show
        // these getters' values unchanged.
        holder.depTimeText.setText(train.getBoardingStation());
        holder.travelTimeText.setText(train.getTravelClass());
        holder.srcText.setText(train.getPassengerName());
        holder.dstText.setText(train.getContact());

        // Running days are highlighted with "1" flags, Monday first
        if (train.getSelectedSeats()[0].equals("1")) {
            // "#14ed14" marks a running day; any other value, including "0" or an empty string,
            // takes "#6b838f".
            holder.monText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            // Both branches set a colour because holders are recycled; without the else, a card
            // reused from a train that runs on Monday would keep the highlight.
            holder.monText.setTextColor(Color.parseColor("#6b838f"));
        }
        if (train.getSelectedSeats()[1].equals("1")) {
            holder.tueText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.tueText.setTextColor(Color.parseColor("#6b838f"));
        }
        if (train.getSelectedSeats()[2].equals("1")) {
            holder.wedText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.wedText.setTextColor(Color.parseColor("#6b838f"));
        }
        if (train.getSelectedSeats()[3].equals("1")) {
            holder.thurText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.thurText.setTextColor(Color.parseColor("#6b838f"));
        }
        if (train.getSelectedSeats()[4].equals("1")) {
            holder.friText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.friText.setTextColor(Color.parseColor("#6b838f"));
        }

        if (train.getSelectedSeats()[5].equals("1")) {
            holder.satText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.satText.setTextColor(Color.parseColor("#6b838f"));
        }

        // Index 6 is the last flag read; any further entries in the array are ignored.
        if (train.getSelectedSeats()[6].equals("1")) {
            holder.sunText.setTextColor(Color.parseColor("#14ed14"));
        } else {
            holder.sunText.setTextColor(Color.parseColor("#6b838f"));
        }

    }

    /**
     * Holders read this field at click time, so a listener set after binding still receives taps
     * on existing cards.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the caller must notify the adapter after changing it.
        return trains.size();
    }
}
