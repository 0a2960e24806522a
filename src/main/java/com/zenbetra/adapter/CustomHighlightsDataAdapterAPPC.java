/*
 * Lists local phrases grouped by city. Each row shows an English phrase and its local-language
 * form, both rendered from HTML, plus an optional image that Picasso loads. The city name appears
 * only on the first row of each run of equal cities, found by comparing each row with the one
 * before it, so the data must be ordered by city for each city to get a single heading. Its
 * sticky-header methods report no header at any position, so every item maps to header position 0.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.HeaderItemDecoration;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LocalPhraseModel;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomHighlightsDataAdapterAPPC extends RecyclerView.Adapter<CustomHighlightsDataAdapterAPPC.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface
{
    private Activity activity;
    private ArrayList<LocalPhraseModel> localPhraseModels;

    private GeneralHelper generalHelper;
    private Typeface typeface;

    public CustomHighlightsDataAdapterAPPC(Activity activity, ArrayList<LocalPhraseModel> localPhraseModels)
    {
        this.activity = activity;
        this.localPhraseModels = localPhraseModels;

        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_highlight_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // Row 0 has no row before it, so its city heading is always shown.
        if (position == 0)
        {
            // The city must be non-null here, because it is trimmed before display.
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.VISIBLE);

            // Html.fromHtml turns markup in the phrase, such as <b> tags, into styled text.
            holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
            holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

            // An empty image string hides the image view; otherwise Picasso loads the image and
            // shows the no-graphic icon on error. Both paths set visibility because a recycled
            // holder may still carry the other state, and a null image string throws here.
            if (localPhraseModels.get(position).getImage().equalsIgnoreCase(""))
            {
                holder.ivImageWhatToPack.setVisibility(View.GONE);
            } else
            {
                holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
            }

        } else
        {
            // Cities are compared ignoring case but without trimming, unlike the displayed text.
            // For example, "Paris" after "paris" hides the heading, while "Paris " after "Paris"
            // shows it again.
            if (localPhraseModels.get(position).getCity().equalsIgnoreCase(localPhraseModels.get(position - 1).getCity()))
            {
                // The text is set even though the heading is hidden, so the view always holds this
                // row's city.
                holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
                holder.tvCityNamePhrase.setVisibility(View.GONE);

                holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
                holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

                if (localPhraseModels.get(position).getImage().equalsIgnoreCase(""))
                {
                    holder.ivImageWhatToPack.setVisibility(View.GONE);
                } else
                {
                    holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
                }
            } else
            {
                // The city differs from the row above, so a new heading starts at this row.
                holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
                holder.tvCityNamePhrase.setVisibility(View.VISIBLE);

                holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
                holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

                if (localPhraseModels.get(position).getImage().equalsIgnoreCase(""))
                {
                    holder.ivImageWhatToPack.setVisibility(View.GONE);
                } else
                {
                    holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return localPhraseModels.size();
    }

    @Override
    public boolean isHeader(int itemPosition)
    {
        return false;
    }

    /**
     * Scans backwards for a header; since isHeader is always false, every item resolves to 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition)
    {
        int headerPosition = 0;
        do
        {
            if (this.isHeader(itemPosition))
            {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition)
    {
        return R.layout.layout_sticky_header;
    }

    /**
     * Left empty, so the sticky header shows only what its layout defines.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition)
    {

    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvLocalLang, tvEnglish, tvCityNamePhrase;
        private ImageView ivImageWhatToPack;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tvLocalLang = (TextView) itemView.findViewById(R.id.tvLocalLang);
            tvEnglish = (TextView) itemView.findViewById(R.id.tvEnglish);
            tvCityNamePhrase = (TextView) itemView.findViewById(R.id.tvCityNamePhrase);
            ivImageWhatToPack = (ImageView) itemView.findViewById(R.id.ivImageWhatToPack);

            // The null checks skip the typeface when the layout lacks one of these text views;
            // binding still calls setText on them without a check.
            if (tvLocalLang != null)
            {
                tvLocalLang.setTypeface(typeface);
            }

            if (tvEnglish != null)
            {
                // The English phrase is shown in bold Roboto, and the local-language phrase in
                // regular Roboto.
                tvEnglish.setTypeface(typeface, Typeface.BOLD);
            }
        }
    }
}
