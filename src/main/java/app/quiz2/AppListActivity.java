/*
 * Shows a full-screen list of the apps that AppRepository returns for this app's store route,
 * grouped into categories. initBase sets up the window, shows a progress dialog and creates the
 * repository. onStart then loads the apps, and populateCategories builds the title banner and one
 * banner button per category. showAppsByCategory keeps the apps whose getSize equals the chosen
 * category, sizes rows through createAdapter and installs an AppListAdapter. It then hides the
 * progress dialog. Tapping a banner button shows the category given by that button's index.
 */
package app.quiz2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.quiz.data.AppRepository;

import app.model.AppIcon;
import app.model.IndexedLabel;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.ImageKeyboard;
import app.ui3.OptionButtons;
import app.ui3.OtherAppsButtons;

public abstract class AppListActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    /**
     * Repository entry for this app's own store route; its size serves as the default category and
     * is raised to at least 1.
     */
    private AppIcon currentCategory;
    private AppListAdapter adapter = null;
    /**
     * Loaded in onStart and read by showAppsByCategory, so it must be loaded before any category
     * is shown.
     */
    private List apps;
    private LinearLayout topBanner;
    /**
     * Row width and icon height, written by createAdapter and handed to each new AppListAdapter.
     */
    private int itemWidth;
    private int itemHeight;
    private DisplayMetrics metrics;
    private AppRepository marketRepository;
    private LinearLayout bannerLayout;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The superclass call refreshes the screen metrics first, so the banner and list below are
        // rebuilt for the new width. populateCategories reloads currentCategory, so after a
        // rotation the list goes back to the default category rather than the one last picked.
        super.onConfigurationChanged(newConfig);
        screenWidth = this.getScreenWidth();
        setupBackButton();
        populateCategories();
        showAppsByCategory(currentCategory.getSize());
        OptionButtons.resizeIconLayout((LinearLayout) findViewById(ViewIds.iconLayout), screenWidth, isPortrait);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // populateCategories has to run before showAppsByCategory, because it is what sets
        // currentCategory.
        apps = marketRepository.findOthers("market://details?id=" + this.getPackageName());
        this.populateCategories();
        showAppsByCategory(currentCategory.getSize());
    }

    @Override
    public void initBase(Bundle savedInstanceState, AppSettings dataStore) {

        // The title feature must be requested before any content view is set, so this comes before
        // super.initBase and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.initBase(savedInstanceState, dataStore);
        this.setContentView(LayoutIds.appListScreen);

        // screenWidth and isPortrait are already valid here because super.initBase measured the
        // display.
        OptionButtons.resizeIconLayout((LinearLayout) findViewById(ViewIds.iconLayout), screenWidth, isPortrait);

        // The dialog stays up until showAppsByCategory calls hideProgress after installing the
        // list.
        this.showProgress();
        marketRepository = new AppRepository(this);

        this.screenWidth = this.getScreenWidth();
        // topBanner must be looked up before setupBackButton, which clears its views.
        topBanner = (LinearLayout) findViewById(ViewIds.topBanner);
        this.setupBackButton();
    }

    public void populateCategories() {
        topBanner.removeAllViews();

        List title = Arrays.asList(new String[]{getString(StringIds.otherAppsTitle)});

        ImageKeyboard ivAdapter = new ImageKeyboard(this, this.screenWidth, title, this.screenWidth);
        ivAdapter.populateLayout(topBanner, this.getString(StringIds.otherAppsTitle), null);

        bannerLayout = (LinearLayout) findViewById(ViewIds.bannerLayout);
        bannerLayout.removeAllViews();
        // Same route as findOthers in onStart, so the default category comes from this app's own
        // entry.
        currentCategory = marketRepository.findByRoute("market://details?id=" + this.getPackageName());
        // A size of 0 becomes 1, so the default category is never 0.
        if (currentCategory.getSize() == 0) {
            currentCategory.setSize(1);
        }

        // Each banner item carries the category index that its click will show.
        for (IndexedLabel item : (List<IndexedLabel>) OtherAppsButtons.buildButtons(currentCategory)) {
            this.addBannerItem(item);
        }
    }

    public void setupBackButton() {
        topBanner.removeAllViews();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    public void showAppsByCategory(int category) {
        // With no matching apps, the adapter gets an empty list and no rows appear.
        List categoryApps = new ArrayList();
        for (AppIcon app : (List<AppIcon>) this.apps) {
            if (app.getSize() == category) {
                categoryApps.add(app);
            }
        }

        try {
            // createAdapter must run before the AppListAdapter is built, because it sets itemWidth
            // and itemHeight, which the constructor reads.
            ImageKeyboard
                    miAdapter =
                    this.createAdapter(categoryApps);

            this.adapter =
                    new AppListAdapter(this, android.R.layout.simple_list_item_1, categoryApps, miAdapter,
                            itemWidth, itemHeight);

            this.adapter.notifyDataSetChanged();
            this.setListAdapter(this.adapter);
            this.metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        this.getListView().setOnItemClickListener(this);
        this.hideProgress();
    }

    public ImageKeyboard createAdapter(List apps) {
        // With a width of 1080, spaceUsed is 594; rows are 594/6 = 99 high in portrait or 594/7 =
        // 84 in landscape, and in portrait the renderer gets 594 - 99 = 495.
        int spaceUsed = (int) (screenWidth * 0.55F);
        this.itemWidth = spaceUsed;

        int height = 0;
        if (this.isPortrait()) {
            height = spaceUsed / 6;
        } else {
            height = spaceUsed / 7;
        }

        this.itemHeight = height;

        List labelList = new ArrayList();

        Iterator iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppIcon icon = (AppIcon) iterator.next();
            // Same title format that AppListAdapter builds for each row: the name, a line break,
            // then the suffix in brackets.
            labelList.add(icon.getName() + "<br>(" + this.getString(StringIds.appNameSuffix) + ")");
        }

        return new ImageKeyboard(this, screenWidth, labelList, this.itemWidth - this.itemHeight);
    }

    public void addBannerItem(final IndexedLabel label) {
        // At a width of 1080 the item is 378 by 94 pixels (378/4 truncated).
        int width = (int) (screenWidth * 0.35);
        int height = width / 4;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setHorizontalGravity(Gravity.HORIZONTAL_GRAVITY_MASK & Gravity.CENTER_HORIZONTAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The background is the drawable whose name is the label's text.
        int iconImageId = AppUtils.getDrawableId(this, label.getLabel());
        layout.setBackgroundResource(iconImageId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        int leftMargin, topMargin;
        if (this.isPortrait()) {
            leftMargin = 2;
            topMargin = 15;
        } else {
            leftMargin = 5;
            topMargin = 10;
        }
        layoutParams.setMargins(leftMargin, topMargin, leftMargin, topMargin);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click rebuilds the list adapter for this label's index.
                showAppsByCategory(label.getIndex());
            }
        });
        bannerLayout.addView(layout, layoutParams);
    }
}
