/*
 * Fetches the trains running between two stations on a date from a railway web API and lists them.
 * onCreate reads the station and date strings from the intent, attaches a TrainAdapter backed by
 * the trains list, and starts one request. The Volley callbacks hide the progress bar, then either
 * parse the JSON into SearchRequest rows or show a toast or the empty view. Tapping a row hands
 * the original stations and date, plus the row's train number and name, to TrainDetails.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.adapter.TrainAdapter;
import com.cyleza.neeraj.quicktatkal.listeners.OnItemClickListener;
import com.cyleza.neeraj.quicktatkal.model.SearchRequest;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trains extends AppCompatActivity implements OnItemClickListener {

    @BindView(R.id.recycler_view_all_train)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view_trains)
    TextView emptyView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private TrainAdapter adapter;
    /**
     * Backed by the adapter and appended to by the response callback; onItemClick indexes it by
     * position.
     */
    private List<SearchRequest> trains = new ArrayList<>();
    private String sourceStation;
    private String destinationStation;
    private String journeyDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trains);

        ButterKnife.bind(this);

        this.adapter = new TrainAdapter(trains);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The station strings must contain a dash followed by text, since fetchTrains indexes the
        // second piece of each split.
        sourceStation = getIntent().getStringExtra("src");
        destinationStation = getIntent().getStringExtra("dst");
        journeyDate = getIntent().getStringExtra("date");

        adapter.setOnItemClickListener(this);

        fetchTrains();
    }

    private void fetchTrains() {
        // The code is taken from after the first dash, with its first character dropped. "X - ABC"
        // splits into "X " and " ABC", and substring(1) turns " ABC" into "ABC". Anything after a
        // second dash is ignored.
        String[] srcSt = sourceStation.split("-");
        String[] dstSt = destinationStation.split("-");
        String src = srcSt[1].substring(1);
        String dst = dstSt[1].substring(1);
        // An "api_url" value in the default preferences replaces the built-in host. The path then
        // carries the two codes and the date string exactly as received.
        String base = PreferenceManager.getDefaultSharedPreferences(this).getString("api_url", "http://api.railwayapi.com");
        String url = base + "/v2/between/source/"+src+"/dest/"+dst+"/date/"+journeyDate+"/apikey/YOUR_API_KEY/";
        // Shown here and hidden again in both the success and the error callback.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject json = new JSONObject(response);
                            String responseCode = json.getString("response_code");
                            String count = json.getString("total");
                            // Values are compared as strings. A "200" reply with total "0" skips
                            // this branch and, with nothing listed yet, reaches the empty view
                            // below.
                            if (responseCode.equals("200") && !count.equals("0")) {
                                Toast.makeText(Trains.this, count+" trains found", Toast.LENGTH_SHORT).show();
                                JSONArray jsonArray = json.getJSONArray("trains");
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject train = jsonArray.getJSONObject(k);
                                    JSONArray array = train.getJSONArray("days");
                                    // Seven slots, filled in the order of the days array. A "Y" or
                                    // "True" run flag gives "1" and any other value gives "0";
                                    // slots past the array's end stay null.
                                    String days[] = new String[7];
                                    for (int q = 0; q < array.length(); q++) {
                                        JSONObject day = array.getJSONObject(q);
                                        if (day.getString("runs").equals("Y") ||
                                                day.getString("runs").equals("True")) {
                                            days[q] = "1";
                                        } else {
                                            days[q] = "0";
                                        }
                                    }
                                    SearchRequest request = new SearchRequest();
                                    request.setPassengerName(src);
                                    request.setContact(dst);
                                    request.setBoardingStation(train.getString("src_departure_time"));
                                    request.setDestinationStation(train.getString("number"));
                                    request.setJourneyDate(train.getString("name"));
                                    request.setTravelClass(train.getString("travel_time"));
                                    request.setQuota(train.getString("dest_arrival_time"));

                                    request.setSelectedSeats(days);
                                    trains.add(request);
                                }
                                // One refresh after the loop covers all the rows added.
                                adapter.notifyDataSetChanged();
                            } else if (responseCode.equals("501") || responseCode.equals("502")) {
                                Toast.makeText(Trains.this, "Try other option", Toast.LENGTH_LONG).show();
                            } else {
                                if(adapter.getItemCount() == 0 && count.equals("0")) {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(Trains.this, "Try again later", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks any key read above,
                            // lands here.
                            e.printStackTrace();
                            Toast.makeText(Trains.this, "Try again later", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Trains.this, "Try again later", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each fetch; fetchTrains runs once per onCreate.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // The getters read back the JSON "number" and "name" values that fetchTrains stored in
        // these fields. The extra keys match those TrainDetails reads when its flag is false.
        SearchRequest request = trains.get(pos);
            Intent intent = new Intent(Trains.this, TrainDetails.class);
            // NO_HISTORY keeps TrainDetails off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("srcc", sourceStation);
            intent.putExtra("dstt", destinationStation);
            intent.putExtra("datee", journeyDate);
            intent.putExtra("number", request.getDestinationStation());
            intent.putExtra("name", request.getJourneyDate());
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }


}
