/*
 * Shows saved passenger tickets as cards in a RecyclerView list. createTicketViewHolder inflates
 * each card, and bindTicketView splits the ticket's stored strings into a train label, source,
 * destination, date and class name. It enables the book button only when the stored date is not
 * before today. Clicks on the book, details and delete controls all go to one OnItemClickListener
 * with the clicked view and its adapter position, so the listener tells them apart by the view.
 */
package com.cyleza.neeraj.quicktatkal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.listeners.OnItemClickListener;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's argument; the adapter keeps that reference, so binding and
     * getItemCount read the caller's list directly.
     */
    private List<PassengerTicket> tickets = new ArrayList<>();



    private OnItemClickListener listener;

    public class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView trainNoText;
        TextView srcText;
        TextView dstText;
        TextView dateText;
        TextView classText;
        Button bookButton;
        ImageView deleteIcon;
        Button detailsButton;

        TicketViewHolder(View view) {
            super(view);
            trainNoText = (TextView) view.findViewById(R.id.ticket_train_no);
            srcText = (TextView) view.findViewById(R.id.ticket_src);
            dstText = (TextView) view.findViewById(R.id.ticket_dst);
            dateText = (TextView) view.findViewById(R.id.ticket_date);
            classText = (TextView) view.findViewById(R.id.ticket_class);
            bookButton = (Button) view.findViewById(R.id.book_now);
            deleteIcon = (ImageView) view.findViewById(R.id.delete);
            detailsButton = (Button) view.findViewById(R.id.ticket_view_details);
            bookButton.setOnClickListener(this);
            detailsButton.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or the layout
            // is pending, so such clicks are dropped instead of reporting an invalid index.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTicketViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTicketView((TicketViewHolder) holder, position);
    }

    public TicketAdapter(List<PassengerTicket> tickets) {
        this.tickets = tickets;
    }

    /**
     * Holders read this field at click time, so setting the listener after cards exist still takes
     * effect for them.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TicketViewHolder createTicketViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView itself adds the card to the parent later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_card_design, parent, false);
        return new TicketViewHolder(view);
    }

    public void bindTicketView(TicketViewHolder holder, int position) {
        PassengerTicket ticket = tickets.get(position);
        String trainNoValue;
        String source;
        String destination;
        String className = "";
        String date;
        // Each split string needs a '-' so that index 1 exists, otherwise the indexing below
        // throws.
        String[] sourceParts = ticket.getTrainNo().split("-");
        String[] destinationParts = ticket.getTrainName().split("-");
        String[] trainParts = ticket.getPassengerName().split("-");
        // Example: a getPassengerName value of "12345-EXPRESS" gives "EXPRESS (12345)", with the
        // part after the hyphen first and the part before it in brackets.
        trainNoValue = trainParts[1] + " (" + trainParts[0] + ")";
        // The piece after the hyphen loses its first character, so "AB- XYZ" yields "XYZ"; the
        // same happens for the destination.
        source = sourceParts[1].substring(1);
        destination = destinationParts[1].substring(1);
        date = ticket.getQuota();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // Formatting today and parsing it back gives midnight of today, so the comparison works by
        // whole days; a raw new Date() carries the time of day and would rank a ticket dated today
        // as already past.
        String currentDate = formatter.format(new Date());

        Date currDate = null;
        Date storeDate = null;
        try {
            currDate = formatter.parse(currentDate);
            storeDate = formatter.parse(date);
        } catch (ParseException e) {
        }
        // Booking stays possible only for today or a future date
        int comparator = currDate.compareTo(storeDate);
        // compareTo is zero for the same day and negative when the stored date lies ahead; a
        // positive result means today is later, which disables the button with "Outdated".
        if(comparator == 0 || comparator < 0) {
            holder.bookButton.setText("Book Now");
            holder.bookButton.setEnabled(true);
        } else {
            holder.bookButton.setText("Outdated");
            holder.bookButton.setEnabled(false);
        }
        // Maps the code from getGender to a label; the codes are distinct, so at most one check
        // matches, and an unknown code leaves the label empty.
        if (ticket.getGender().equals("SL")) {
            className = "SLEEPER";
        }
        if (ticket.getGender().equals("3AC")) {
            className = "THIRD AC";
        }
        if (ticket.getGender().equals("2AC")) {
            className = "SECOND AC";
        }
        if (ticket.getGender().equals("1AC")) {
            className = "FIRST AC";
        }
        if (ticket.getGender().equals("CC")) {
            className = "CHAIR CAR";
        }
        holder.trainNoText.setText(trainNoValue);
        holder.srcText.setText(source);
        holder.dstText.setText(destination);
        holder.dateText.setText(date);
        holder.classText.setText(className);
    }



    @Override
    public int getItemCount() {
        // Counts the shared list, so the caller must notify the adapter after changing it.
        return tickets.size();
    }
}
