/*
 * Shows a list of videos built from a JSON document holding a "videos" array of title/id objects
 * and an optional "ads" object with ad unit ids. On first use, getVideoData downloads the document
 * in the background. When the list has at least one video, it saves the raw text and sets the
 * callApi flag, so later launches parse the saved copy in onCreate instead of going to the
 * network. Both paths fill videoDetails, store the ad ids, call LoadAds, then attach
 * CustomListviewPhotosAdapter, whose rows open VideoDetailActivity. onBackPressed may show a
 * rate-or-share dialog driven by a stored counter.
 */
package com.ixdevo.selenagomezvideosongs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivity extends Activity {
    ListView listvideo;
    ImageView ivpopup;
    /**
     * Shared by both loading paths and the adapter, which is given this same list, so the entries
     * added here are exactly what the rows show.
     */
    ArrayList<videoDetail> videoDetails = new ArrayList<>();
    /**
     * Progress dialog created in getVideoData's onPreExecute and dismissed on every outcome of
     * onPostExecute; it stays null if no fetch ran.
     */
    Dialog dialog;
    /**
     * Banner created by LoadAds; it stays null when no ad id is stored.
     */
    public AdView AD_TOP_BANNER;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoactivity);
        ivpopup = findViewById(R.id.ivpopup);
        listvideo = findViewById(R.id.listvideo);
        // callApi becomes true only after a fetch produced at least one video; while it is set,
        // the saved response is reused and the network is never contacted.
        if (Preferences.getPreference_boolean(VideoActivity.this, "callApi")) {
            // An empty saved response leaves the list empty, with no fetch and no message.
            if (!Preferences.getPreference(VideoActivity.this, "response").isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(Preferences.getPreference(VideoActivity.this, "response"));

                    JSONArray fileArray = jsonObject.getJSONArray("videos");
                    for (int i = 0; i < fileArray.length(); i++) {
                        JSONObject jsonObject1 = fileArray.getJSONObject(i);
                        // optString yields an empty string for a missing title or id instead of
                        // throwing. The image field is always empty here because thumbnails are
                        // built from the id in the adapter.
                        videoDetails.add(new videoDetail(jsonObject1.optString("title"), "", jsonObject1.optString("id")));
                    }

                    // optJSONObject returns null when "ads" is absent, so such a document still
                    // lists videos but loads no banner.
                    JSONObject jsonObject2 = jsonObject.optJSONObject("ads");
                    if (jsonObject2 != null) {
                        // INSTID is only written here; nothing in this class reads it.
                        Preferences.setPreference(VideoActivity.this, "ADID", jsonObject2.optString("adid"));
                        Preferences.setPreference(VideoActivity.this, "INSTID", jsonObject2.optString("interid"));
                        LoadAds(Preferences.getPreference(VideoActivity.this, "ADID"));
                    }

                    // An empty "videos" array leaves the ListView with no adapter at all.
                    if (videoDetails.size() > 0) {
                        listvideo.setAdapter(new CustomListviewPhotosAdapter(
                                VideoActivity.this, R.layout.listitems,
                                videoDetails));
                    }

                } catch (Exception e) {
                    // A parse error, such as bad JSON or no "videos" array, is only logged.
                    // Because the adapter is attached after the loop, a failure inside the loop
                    // shows none of the videos already added.
                    e.printStackTrace();
                }
            }
        } else {
            // When this returns false, the fetch is skipped and the list stays empty.
            if (CommonUtils.isNetworkAvailableWithDialog(VideoActivity.this)) {
                getVideoData();
            }
        }

        ivpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser lets the user pick which app receives the plain-text share message.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Please check this application which Guru Randhawa all Video Songs. Download the app from playstore https://play.google.com/store/apps/details?id=com.ixdevo.selenagomezvideosongs");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A stored count of 0 or less always gives the normal back behaviour.
        if (Preferences.getPreference_int(VideoActivity.this, "count") > 0) {
            // The dialog appears only when count % 5 is 1. For example, counts 1, 6 and 11 prompt,
            // while 2 through 5 and 7 through 10 simply go back.
            int count = Preferences.getPreference_int(VideoActivity.this, "count") % 5;
            if (count == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
                builder.setTitle("Rate App")
                        .setMessage("Please Share or Rate the app. ")
                        .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The market: URI opens the store listing, then finish closes this
                                // screen.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixdevo.selenagomezvideosongs"));
                                startActivity(intent);
                                finish();

                            }
                        })
                        .setNeutralButton("Share", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Share does not call finish, so after sharing the user returns to
                                // the list.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "Please check this application which Dhadak video songs. Download the app from playstore https://play.google.com/store/apps/details?id=com.ixdevo.selenagomezvideosongs");
                                startActivity(Intent.createChooser(shareIntent, "Share with"));

                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Later closes the screen directly instead of going through
                                // super.onBackPressed.
                                finish();
                            }
                        })
                        .show();
            } else {
                super.onBackPressed();

            }
        } else {
            super.onBackPressed();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; the 122 results from VideoDetailActivity are not acted
        // on.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Caches a row's views in its tag so getView skips findViewById when a row is recycled.
     */
    public static class ViewHolder {
        ImageView imagegridcell;
        TextView textviewphotocount;
    }


    /**
     * The anonymous AsyncTask keeps a reference to this activity, which is what the lint
     * suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public void getVideoData() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Stored in the field so onPostExecute can dismiss it on every outcome.
                dialog = CommonUtils.createDialog(VideoActivity.this);
            }

            @Override
            protected String doInBackground(Void... params) {
                // Any exception becomes its message as the response. A null message reaches the
                // empty check below; a non-null one normally fails JSON parsing and reaches the
                // catch. Both end with the toast and finish.
                try {
                    final HttpRequest request = new HttpRequest("https://videoapps.example/videos/list.txt");
                    request.prepare(HttpRequest.Method.GET);
                    return request.sendAndReadString();
                } catch (Exception e) {
                    return e.getMessage();
                }
            }

            @Override
            protected void onPostExecute(String response) {
                Log.i("respone", "value" + response);

                // A missing or empty response closes this screen after the toast.
                if (response == null || response.isEmpty()) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    Toast.makeText(VideoActivity.this, "Try after some time", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        JSONArray fileArray = jsonObject.getJSONArray("videos");
                        for (int i = 0; i < fileArray.length(); i++) {
                            JSONObject jsonObject1 = fileArray.getJSONObject(i);
                            videoDetails.add(new videoDetail(jsonObject1.optString("title"), "", jsonObject1.optString("id")));
                        }

                        JSONObject jsonObject2 = jsonObject.optJSONObject("ads");
                        if (jsonObject2 != null) {
                            Preferences.setPreference(VideoActivity.this, "ADID", jsonObject2.optString("adid"));
                            Preferences.setPreference(VideoActivity.this, "INSTID", jsonObject2.optString("interid"));
                            LoadAds(Preferences.getPreference(VideoActivity.this, "ADID"));
                        }
                        // The dialog is dismissed before the adapter is set, so it is gone whether
                        // or not any videos were found.
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        if (videoDetails.size() > 0) {
                            listvideo.setAdapter(new CustomListviewPhotosAdapter(
                                    VideoActivity.this, R.layout.listitems,
                                    videoDetails));

                            // Saving happens only with at least one video, so a document with an
                            // empty array is fetched again on the next launch.
                            Preferences.setPreference(VideoActivity.this, "response", response);
                            Preferences.setPreference_boolean(VideoActivity.this, "callApi", true);
                        }
                    } catch (Exception e) {
                        // Unlike the cached path in onCreate, a parse failure here closes the
                        // screen.
                        e.printStackTrace();
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(VideoActivity.this, "Try after some time", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
        }.execute();
    }

    /**
     * Non-static inner class, so it can call the activity's getResources and
     * startActivityForResult directly.
     */
    public class CustomListviewPhotosAdapter extends ArrayAdapter {
        private Context context;
        private int layoutResourceId;
        private ArrayList<videoDetail> data;
        ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * Uses the no_image drawable while loading, for an empty URI and on failure, and caches
         * results in memory and on disc.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image)
                .showImageForEmptyUri(R.drawable.no_image)
                .showImageOnFail(R.drawable.no_image).cacheInMemory(true)
                .cacheOnDisc(true).build();

        public CustomListviewPhotosAdapter(Context context,
                                           int layoutResourceId, ArrayList<videoDetail> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // The count comes from the list passed in, which is videoDetails itself.
            return data.size();
        }

        @Override
        public View getView(int position, View v, final ViewGroup parent) {

            final videoDetail entity = data.get(position);
            View row = v;
            ViewHolder holder = null;
            // A null convertView means a fresh row must be inflated; otherwise the holder saved in
            // its tag is reused.
            if (row == null) {
                LayoutInflater inflater = ((Activity) context)
                        .getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ViewHolder();
                holder.imagegridcell = row.findViewById(R.id.imageViewphotogridview);
                holder.textviewphotocount = row.findViewById(R.id.textView);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // The thumbnail URL is the video id placed between two string resources;
            // VideoDetailActivity builds the same URL, so both screens show the same image.
            imageLoader.displayImage(getResources().getString(R.string.agadnotag) + entity.getVideoid() + getResources().getString(R.string.pachdtag), holder.imagegridcell, options);
            holder.textviewphotocount.setText(entity.getVideoname());
            // A new listener is set on every bind so a recycled row opens the entity now at this
            // position, not the one it showed before.
            holder.imagegridcell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoActivity.this, VideoDetailActivity.class);
                    intent.putExtra("videoid", entity.getVideoid());
                    intent.putExtra("videoname", entity.getVideoname());
                    // Sends the id and title as extras; request code 122 receives no special
                    // handling in onActivityResult.
                    startActivityForResult(intent, 122);
                }
            });
            return row;
        }
    }

    public void LoadAds(String id) {
        // Checks the stored ADID rather than the id argument; both callers pass that stored value,
        // so the two agree. Each call adds another AdView, but only one loading path runs per
        // onCreate.
        if (!Preferences.getPreference(VideoActivity.this, "ADID").isEmpty()) {
            // Create an ad.
            AD_TOP_BANNER = new AdView(VideoActivity.this);
            // The unit id and size are set before loadAd, as the ads library requires.
            AD_TOP_BANNER.setAdUnitId(id);
            AD_TOP_BANNER.setAdSize(AdSize.BANNER);
            LinearLayout linearLayout = findViewById(R.id.main_adTopBanner);
            // Add the AdView to the view hierarchy. The view will have no size
            // until the ad is loaded.
            linearLayout.addView(AD_TOP_BANNER);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            AD_TOP_BANNER.loadAd(adRequest);
        }
    }

}
