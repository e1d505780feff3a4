/*
 * Shows sponsor ads as an auto-advancing pager with a row of page dots. When the network is
 * available, the fetched ads are grouped by adjustBosPerPage into pages held in sponsorAdsBos, the
 * state shared by the inner adapter, its view holders and setDots. A task started in onResume and
 * removed in onPause moves one page every SPLASHTIME milliseconds and wraps to the first page,
 * while the page change callback schedules resetRunnable whenever the last page is reached.
 * Tapping an ad opens its website URL in the FloorPlan screen through static fields.
 */
package com.alrira.sponsors_ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.alrira.BaseActivity;
import com.alrira.FloorPlan;
import com.alrira.MenudrawerSupport;
import com.alrira.NetworkCheck;
import com.alrira.bo.SponsorAdsBO;
import com.alrira.endpoints.SponsorMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

public class SponsorsAdActivity extends BaseActivity {
    public String TAG = "SponsorsActivity";
    private static final int STOPSPLASH = 0;
    /**
     * Milliseconds between automatic page moves; 5000 unless onCreate replaces it from the app
     * settings, and it is read each time a move or reset is scheduled.
     */
    private long SPLASHTIME = 5000;

    ViewPager2 viewFlipper;
    LinearLayout dotsLayout;

    int selType = 0;

    ImagesAdapter imagesAdapter;

    /**
     * Runs both the auto-advance task and resetRunnable, so onPause can remove both from this one
     * handler.
     */
    Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            MenudrawerSupport menuSupport = new MenudrawerSupport();
            // The activity layout is passed to the menu drawer helper and no setContentView call
            // appears here, so every findViewById below depends on this call running first.
            menuSupport.intializeMenudrawer(SponsorsAdActivity.this, R.layout.activity_sponsors_ads);

            String tabName = Utils.getTabDPNameById(42);
            if (tabName != null) {
                setTitle(tabName);
            } else {
                setTitle("Sponsor Ads");
            }

            viewFlipper = findViewById(R.id.view_flipper);
            dotsLayout = findViewById(R.id.dots_layout);

            TextView nodataFlipper = findViewById(R.id.nodataTextView);
            // The configured no-data text is used when it is non-empty; an empty configured value
            // falls back to the built-in sentence.
            nodataFlipper.setText(StringsModel.getValue(StringsModel.nodata_text_sponsor_ads).length() > 0 ? StringsModel.getValue(StringsModel.nodata_text_sponsor_ads) : "There are currently no sponsor ads to show.");

            // Ads are requested only while the network check passes; offline, an alert is shown
            // and the pager gets no adapter, a case the auto-advance task checks for.
            if (NetworkCheck.CheckNetwork(this)) {
                SponsorMethods.getSponsorAdvertisements(this, list -> {
                    // An empty result shows the no-data layout and builds no pages; otherwise the
                    // list is grouped into pages, which also attaches the adapter.
                    if (list.size() == 0){
                        findViewById(R.id.nodataLayout).setVisibility(View.VISIBLE);
                    }else {
                        findViewById(R.id.nodataLayout).setVisibility(View.GONE);
                        adjustBosPerPage(list);
                    }
                });
            } else {
                Utils.showNetworkOfFAlert(SponsorsAdActivity.this);
            }

            // The banner time setting is in seconds, so a value of "8" gives SPLASHTIME 8000;
            // non-numeric text makes parseInt throw into the enclosing catch, and the page change
            // callback below is then not registered.
            if (!Utils.checkNUll(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time())) {
                SPLASHTIME = (Integer.parseInt(UservaluesModel.getAppSettings().get_homeScreens_sponcer_banner_time()) * 1000);
            }

            viewFlipper.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // An offset of zero pixels means the pager has settled on a page, so the dots
                    // are redrawn only then and not on every frame of a swipe.
                    if (positionOffsetPixels == 0) {
                        setDots(position);
                    }
                    // Reaching the last page schedules resetRunnable one SPLASHTIME later;
                    // removing any pending copy first keeps repeated scroll callbacks on that page
                    // from stacking several resets.
                    if (position >= viewFlipper.getAdapter().getItemCount() - 1) {
                        splashHandler.removeCallbacks(resetRunnable);
                        splashHandler.postDelayed(resetRunnable, SPLASHTIME);
                    }
                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * Holds the auto-advance task created in onResume so the task can repost itself and onPause
     * can remove it.
     */
    Runnable runnable;

    // Jumps back to the first page without animation, then resets the dots 100 ms later.
    Runnable resetRunnable = () -> {
        viewFlipper.setCurrentItem(0, false);

        new Handler().postDelayed(() -> {
            setDots(0);
        }, 100);
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Assigning the lambda to runnable inside the call lets its body refer to itself when it
        // reposts; the first move happens one SPLASHTIME after each resume.
        splashHandler.postDelayed(runnable = () -> {
            // With 3 pages, current items 0 and 1 advance with animation to 1 and 2; at item 2, or
            // while no adapter is set, the pager jumps to 0 without animation.
            if (viewFlipper.getAdapter() != null && viewFlipper.getCurrentItem() < viewFlipper.getAdapter().getItemCount() - 1) {
                viewFlipper.setCurrentItem(viewFlipper.getCurrentItem() + 1, true);
            } else {
                viewFlipper.setCurrentItem(0, false);
            }
            setDots(viewFlipper.getCurrentItem());
            splashHandler.postDelayed(runnable, SPLASHTIME);
        }, SPLASHTIME);
        return;
    }

    @Override
    protected void onPause() {
        // Both pending tasks are removed so no page moves run while the activity is paused;
        // onResume starts a fresh cycle.
        splashHandler.removeCallbacks(runnable);
        splashHandler.removeCallbacks(resetRunnable);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Clears messages with code STOPSPLASH from splashHandler, then defers to the shared back
        // handling for first-level screens instead of calling super.
        splashHandler.removeMessages(STOPSPLASH);
        Utils.onBackPressedFromFirstLevelScreens(this);
        return;
    }

    /**
     * Rebuilds the dot row from scratch on every call: for each page a spacer view and then a
     * round dot, with the dot at selPosition tinted with the color from getUnselectedColor and
     * every other dot gray.
     */
    void setDots(int selPosition) {
        try {
            dotsLayout.removeAllViews();
            // The dot count is the number of built pages; before any page exists it falls back to
            // the stored sponsor ad count, so "3" gives 3 dots, and to 1 when that stored value is
            // empty.
            int dotsCount = sponsorAdsBos.size() > 0 ? sponsorAdsBos.size() : ConfPrefData.getSponsorAdsCount(this).length() > 0 ? Integer.parseInt(ConfPrefData.getSponsorAdsCount(this)) : 1;
            int adsCount = getResources().getDimensionPixelOffset(R.dimen.padding);

            for (int i = 0; i < dotsCount; i++) {
                View emptyView = new View(this);
                // Spacer placed before every dot, padding_small wide and divider_height tall, so
                // the row starts with a gap and dots stay apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.padding_small), getResources().getDimensionPixelOffset(R.dimen.divider_height));
                emptyView.setLayoutParams(params);
                dotsLayout.addView(emptyView);

                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(adsCount, adsCount);
                imageView.setLayoutParams(params1);
                imageView.setImageResource(R.drawable.grid_dot_circle);
                if (i == selPosition) {
                    imageView.getDrawable().setColorFilter(Color.parseColor(UservaluesModel.getAppSettings().getUnselectedColor()), PorterDuff.Mode.SRC_IN);
                } else {
                    imageView.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.gray), PorterDuff.Mode.SRC_IN);
                }
                dotsLayout.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages for the pager, where the index of each inner list equals its adapter position; a page
     * holds one FullscreenAd, up to two 1X2Ad ads, or up to four ads of any other type.
     */
    private List<List<SponsorAdsBO>> sponsorAdsBos = new ArrayList<>();

    /**
     * Groups the fetched ads in order into pages, starting a new page for the first ad, for every
     * FullscreenAd, when the banner type differs from the previous ad, or when the current page is
     * full. Types 1X2Ad, 1X2Ad, 1X2Ad, FullscreenAd, T, T (T any other type) give pages [1X2Ad,
     * 1X2Ad], [1X2Ad], [FullscreenAd], [T, T].
     */
    void adjustBosPerPage(List<SponsorAdsBO> list) {
        String bannerType = "";
        for (int position = 0; position < list.size(); position++) {
            if (sponsorAdsBos.size() == 0 || !bannerType.equalsIgnoreCase(list.get(position).bannerType) || list.get(position).bannerType.equalsIgnoreCase("FullscreenAd")) {
                List<SponsorAdsBO> adslist = new ArrayList<>();
                adslist.add(list.get(position));
                sponsorAdsBos.add(adslist);
            } else {
                List<SponsorAdsBO> bos = sponsorAdsBos.get(sponsorAdsBos.size() - 1);

                // Capacity by type: a 1X2Ad page is full at 2 ads, any other non-fullscreen page
                // at 4.
                if (bos.size() == (list.get(position).bannerType.equalsIgnoreCase("1X2Ad") ? 2 : 4)) {
                    List<SponsorAdsBO> adslist = new ArrayList<>();
                    adslist.add(list.get(position));
                    sponsorAdsBos.add(adslist);
                } else {
                    bos.add(list.get(position));
                    sponsorAdsBos.set(sponsorAdsBos.size() - 1, bos);
                }

            }
            // Stored after each ad, so the type test above always compares against the immediately
            // preceding ad, ignoring case.
            bannerType = list.get(position).bannerType;
        }

        imagesAdapter = new ImagesAdapter(SponsorsAdActivity.this);
        viewFlipper.setAdapter(imagesAdapter);

        // The stored animation type, compared ignoring case, picks the page transformer; an empty
        // or unrecognised value keeps the pager's default slide.
        if (ConfPrefData.getSponsorAdAnimationType(SponsorsAdActivity.this).length() > 0) {
            if (ConfPrefData.getSponsorAdAnimationType(SponsorsAdActivity.this).equalsIgnoreCase("Zoom")) {
                viewFlipper.setPageTransformer(new ZoomOutPageTransformer());
            } else if (ConfPrefData.getSponsorAdAnimationType(SponsorsAdActivity.this).equalsIgnoreCase("Scale")) {
                viewFlipper.setPageTransformer(new GateScalingAnimation());
            } else if (ConfPrefData.getSponsorAdAnimationType(SponsorsAdActivity.this).equalsIgnoreCase("Cubic")) {
                viewFlipper.setPageTransformer(new CubeOutScalingAnimation());
            } else if (ConfPrefData.getSponsorAdAnimationType(SponsorsAdActivity.this).equalsIgnoreCase("Rotation")) {
                viewFlipper.setPageTransformer(new TossAnimation());
            }
        }

        // Draws the dots for page 0 about 100 ms after the adapter is attached, posted on a new
        // Handler.
        new Handler().postDelayed(() -> {
            setDots(0);
        }, 100);
    }

    /**
     * Serves one page per entry of sponsorAdsBos, with a separate layout and holder for each of
     * the three page kinds.
     */
    class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context mContext;

        ImagesAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The first ad decides the page kind, which holds for the whole page because
            // adjustBosPerPage only groups ads of one type: 0 for FullscreenAd, 1 for 1X2Ad, 2 for
            // every other type.
            return sponsorAdsBos.get(position).get(0).bannerType.equalsIgnoreCase("FullscreenAd") ? 0 : sponsorAdsBos.get(position).get(0).bannerType.equalsIgnoreCase("1X2Ad") ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_ad_row2, parent, false);
                return new Images2ViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_ad_row4, parent, false);
                return new Images4ViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_ad_row, parent, false);
                return new ImagesViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof ImagesViewHolder) {
                    // A fullscreen page shows its only ad; when that ad's value is empty, nothing
                    // is loaded and no click handler is set.
                    if (sponsorAdsBos.get(position).get(0).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(0).value).placeholder(R.drawable.empty_photo).into(((ImagesViewHolder) holder).imageView);

                        ((ImagesViewHolder) holder).imageView.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(0).websiteURL);
                        });
                    }
                } else if (holder instanceof Images2ViewHolder) {
                    ((Images2ViewHolder) holder).bind(position);
                } else if (holder instanceof Images4ViewHolder) {
                    ((Images4ViewHolder) holder).bind(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens an ad's website in the FloorPlan screen; null or empty URLs are ignored, and
         * without network an alert is shown instead.
         */
        void openWebLink(String url) {
            if (url != null && url.length() > 0) {
                if (NetworkCheck.CheckNetwork(SponsorsAdActivity.this)) {
                    // The target screen's settings are written to static fields on FloorPlan
                    // before the intent starts, with only showDialog passed as an extra;
                    // headerString reuses the same tab 42 name as this screen's title.
                    FloorPlan.am_count = 1;
                    FloorPlan.headerString = Utils.getTabDPNameById(42);
                    if (!(url.contains("http://") || url.contains("https://"))) {
                        FloorPlan.pdf = "http://" + url;
                    } else {
                        FloorPlan.pdf = url;
                    }
                    FloorPlan.isShowHome = true;
                    Intent intent = new Intent(SponsorsAdActivity.this, FloorPlan.class).putExtra("showDialog", true);
                    startActivity(intent);
                } else {
                    Utils.showNetworkOfFAlert(SponsorsAdActivity.this);
                }
            }
        }

        @Override
        public int getItemCount() {
            return sponsorAdsBos.size();
        }

        class ImagesViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ImagesViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }

        /**
         * Holder for the four-slot page; slot N shows the ad at index N-1 of the page list.
         */
        class Images4ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView1, imageView2, imageView3, imageView4;
            TextView noSponsorText1, noSponsorText2, noSponsorText3, noSponsorText4;

            public Images4ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView1 = itemView.findViewById(R.id.imageView1);
                imageView2 = itemView.findViewById(R.id.imageView2);
                imageView3 = itemView.findViewById(R.id.imageView3);
                imageView4 = itemView.findViewById(R.id.imageView4);

                noSponsorText1 = itemView.findViewById(R.id.no_sponsor_ad);
                noSponsorText2 = itemView.findViewById(R.id.no_sponsor_ad2);
                noSponsorText3 = itemView.findViewById(R.id.no_sponsor_ad3);
                noSponsorText4 = itemView.findViewById(R.id.no_sponsor_ad4);

            }

            /**
             * For each of the four slots, the slot loads its ad image and opens its website on tap
             * when the page has an ad at that index with a non-empty value; otherwise the slot's
             * no-sponsor text is shown, so a page of 3 ads shows the text in slot 4 only.
             */
            public void bind(int position) {
                try {
                    if (sponsorAdsBos.get(position).get(0).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(0).value).placeholder(R.drawable.empty_photo).into(imageView1);
                        imageView1.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(0).websiteURL);
                        });
                        noSponsorText1.setVisibility(View.GONE);
                    } else {
                        noSponsorText1.setVisibility(View.VISIBLE);
                    }
                    if (sponsorAdsBos.get(position).size() > 1 && sponsorAdsBos.get(position).get(1).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(1).value).placeholder(R.drawable.empty_photo).into(imageView2);
                        imageView2.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(1).websiteURL);
                        });
                        noSponsorText2.setVisibility(View.GONE);
                    } else {
                        noSponsorText2.setVisibility(View.VISIBLE);
                    }
                    if (sponsorAdsBos.get(position).size() > 2 && sponsorAdsBos.get(position).get(2).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(2).value).placeholder(R.drawable.empty_photo).into(imageView3);
                        imageView3.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(2).websiteURL);
                        });
                        noSponsorText3.setVisibility(View.GONE);
                    } else {
                        noSponsorText3.setVisibility(View.VISIBLE);
                    }
                    if (sponsorAdsBos.get(position).size() > 3 && sponsorAdsBos.get(position).get(3).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(3).value).placeholder(R.drawable.empty_photo).into(imageView4);
                        imageView4.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(3).websiteURL);
                        });
                        noSponsorText4.setVisibility(View.GONE);
                    } else {
                        noSponsorText4.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }

        class Images2ViewHolder extends RecyclerView.ViewHolder{
            ImageView imageView1, imageView2;
            TextView noSponsorText1, noSponsorText2;

            public Images2ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView1 = itemView.findViewById(R.id.imageView1);
                imageView2 = itemView.findViewById(R.id.imageView2);

                noSponsorText1 = itemView.findViewById(R.id.no_sponsor_ad);
                noSponsorText2 = itemView.findViewById(R.id.no_sponsor_ad2);
            }

            /**
             * Same rule as the four-slot bind, with two slots: a page holding one ad shows the
             * no-sponsor text in the second slot.
             */
            public void bind(int position) {
                try {
                    if (sponsorAdsBos.get(position).get(0).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(0).value).placeholder(R.drawable.empty_photo).into(imageView1);
                        noSponsorText1.setVisibility(View.GONE);
                        imageView1.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(0).websiteURL);
                        });
                    } else {
                        noSponsorText1.setVisibility(View.VISIBLE);
                    }
                    if (sponsorAdsBos.get(position).size() > 1 && sponsorAdsBos.get(position).get(1).value.length() > 0) {
                        Glide.with(SponsorsAdActivity.this).load(sponsorAdsBos.get(position).get(1).value).placeholder(R.drawable.empty_photo).into(imageView2);
                        noSponsorText2.setVisibility(View.GONE);
                        imageView2.setOnClickListener(v -> {
                            openWebLink(sponsorAdsBos.get(position).get(1).websiteURL);
                        });
                    } else {
                        noSponsorText2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
