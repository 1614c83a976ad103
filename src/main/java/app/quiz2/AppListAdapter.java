/*
 * Renders each app of one category as a tappable row with a rounded, coloured background, and
 * opens the app's store page on tap. getView inflates a fresh item view for each position, and
 * bindItem fills it. The shared ImageKeyboard draws the icon and title, and one click listener
 * goes on the inner layout, the button and the row. The row background is a rounded rectangle in
 * the app's colour. openApp first tries the app's link as given and falls back to a store address
 * if that launch throws.
 */
package app.quiz2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.List;

import app.model.AppIcon;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.ui3.ImageKeyboard;

public class AppListAdapter extends ArrayAdapter implements AdapterView.OnItemClickListener {
    /**
     * getCount and bindItem both read this list; positions at or past its size are hidden.
     */
    private List items;
    private Context context;
    private int itemWidth;
    private int iconSize;
    private ImageKeyboard textRenderer;

    public AppListAdapter(Context context, int textViewResourceId, List objects, ImageKeyboard textRenderer, int itemWidth, int iconSize) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        this.itemWidth = itemWidth;
        this.iconSize = iconSize;
        this.textRenderer = textRenderer;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    }

    public void openApp(final AppIcon app) {
        // Any exception from the first launch, such as no activity to handle the link, leads to
        // the fallback. A link containing "market" has its scheme prefix swapped for the web store
        // address; anything else is treated as a package id under the store scheme. The fallback
        // launch sits outside the try, so its failure reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getImage()));
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(app.getImage().contains("market") ? app.getImage().replace("market://", "https://play.google.com/store/apps/") : "market://details?id=" + app.getImage()));
            context.startActivity(intent);
        }
    }

    public void bindItem(LinearLayout layout, int pos) {
        // Positions past the list end hide the row but keep its space, because INVISIBLE views
        // still take part in layout.
        if (pos < items.size()) {
            layout.setVisibility(View.VISIBLE);
            final AppIcon app = (AppIcon) items.get(pos);
            View.OnClickListener onclick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(app);
                }
            };


            // The icon is named by its resource file name without the .png extension.
            String iconName = app.getIconResourceName().replace(".png", "");
            String title = app.getName() + "<br>(" + context.getString(StringIds.appNameSuffix) + ")";
            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            buttonLayout.requestLayout();
            // The renderer is shared by all rows, so each row sets its size and icon before
            // populating. AppListActivity passes the item height as the icon size.
            this.textRenderer.setSeparatorSize(this.iconSize);
            this.textRenderer.setSeparatorIcon(iconName);
            this.textRenderer.populateLayout(buttonLayout, title, onclick);
            // The listener also goes on the button and the outer row, so a tap anywhere in the row
            // opens the app.
            buttonLayout.setOnClickListener(onclick);

            layout.addView(buttonLayout);
            layout.setOnClickListener(onclick);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(20);
            gradientDrawable.setStroke(2, Color.BLACK); // 2px black border
            // The colour is a hex RGB string such as "#336699", giving 0x336699. Subtracting
            // 0x1000000 yields 0xFF336699. Text that isn't valid hex throws NumberFormatException.
            int rgbColor = Integer.parseInt(app.getButtonColor().replace("#", ""), 16);
            // subtracting 0x1000000 from a 24-bit RGB value wraps to an opaque ARGB color
            gradientDrawable.setColor(rgbColor - 0x1000000);
            layout.setBackground(gradientDrawable);
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // convertView is ignored and a view is inflated on every call, so bindItem always adds its
        // button to a new layout, never to a recycled one that already holds a button.
        View v = inflater.inflate(LayoutIds.appListItem, null);
        LinearLayout mainLayout = (LinearLayout) v.findViewById(ViewIds.itemLayout);
        this.bindItem(mainLayout, position);
        return v;
    }
}
