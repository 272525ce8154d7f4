/*
 * Lists every stored ticket and reacts to the buttons on each row. onCreate wires a TicketAdapter
 * to the tickets list, fills that list once from TicketDao, and swaps in an empty message when
 * nothing was loaded. onItemClick receives the clicked child view and a position into that same
 * list. It then books after a connectivity check and cache wipe, deletes after confirmation, or
 * opens the details screen. Deleting restarts the activity so the list is rebuilt from the store.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.adapter.TicketAdapter;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.listeners.OnItemClickListener;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrainTickets extends AppCompatActivity implements OnItemClickListener {

    private TicketAdapter adapter;
    /**
     * Shared with the adapter, so the positions passed to onItemClick index this list.
     */
    private List<PassengerTicket> tickets = new ArrayList<>();
    private TicketDao ticketStore = new TicketDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_ticket);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        TextView emptyView = (TextView) findViewById(R.id.empty_view_saved);

        this.adapter = new TicketAdapter(tickets);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        this.adapter.setOnItemClickListener(this);

        // Must run before the count check below, which would otherwise always see zero rows.
        loadTickets();

        if(adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * Copies the query results into the plain list once; tickets stored later reach it only when
     * the activity is created again.
     */
    private void loadTickets() {
        RealmResults<PassengerTicket> tickets = ticketStore.getAllTickets();
        this.tickets.addAll(tickets);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int pos) {
        final PassengerTicket ticket = tickets.get(pos);
        // The clicked child's view id decides the action, and any other id shows a toast.
        if(view.getId() == R.id.book_now) {
            if (isNetworkAvailable()) {
                try {
                    // The whole cache directory, itself included, is deleted before booking. Any
                    // exception there is ignored, so the booking screen still opens.
                    File cacheDir = getCacheDir();
                    deleteRecursive(cacheDir);
                } catch (Exception e) {}
                Intent intent = new Intent(TrainTickets.this, MainActivity.class);
                // MainActivity receives only the ticket number, not the ticket object.
                intent.putExtra("ticket", ticket.getTicketNo());
                startActivity(intent);
            } else
                Toast.makeText(TrainTickets.this, "Not connected to Internet", Toast.LENGTH_SHORT).show();
        } else if(view.getId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TrainTickets.this);
            builder.setTitle(getString(R.string.dialog_title));
            builder.setMessage(getString(R.string.dialog_message));
            builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // After deleting, the activity finishes and restarts with its own intent so
                    // onCreate reloads the list. The zero transitions suppress both animations.
                    ticketStore.deleteTicketsByNo(ticket.getTicketNo());
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
            });

            builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });
            builder.create().show();
        } else if(view.getId() == R.id.ticket_view_details) {
            Intent intent = new Intent(this, TicketDetails.class);
            intent.putExtra("pk", ticket.getTicketNo());
            startActivity(intent);
        } else {
            Toast.makeText(TrainTickets.this, "Oops", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes children depth first, then the directory itself, and returns false at the first
     * entry that fails, leaving the remaining entries in place. A null argument, or a path that is
     * neither a file nor a directory such as one that does not exist, also returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    /**
     * A missing ConnectivityManager counts as offline. Otherwise the result is true only when
     * there is an active network that reports it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
