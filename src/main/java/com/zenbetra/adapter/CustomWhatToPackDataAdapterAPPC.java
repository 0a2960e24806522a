/*
 * Binds a list of phrase models into "what to pack" rows. Each row shows local-language and
 * English text parsed as HTML, plus an optional image that Picasso loads with a fallback drawable
 * on error. A city label is shown only on the first row of each run of consecutive entries whose
 * cities match, compared case-insensitively. The class also implements the sticky-header
 * interface: getHeaderPositionForItem walks backwards through isHeader, and the other header
 * callbacks supply the header layout.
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

public class CustomWhatToPackDataAdapterAPPC extends RecyclerView.Adapter<CustomWhatToPackDataAdapterAPPC.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * An inner, non-static class, so it reads the adapter's typeface field, which the constructor
     * sets before any holder can be created. The null checks let a layout leave out either text
     * view without a crash here.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvLocalLang;
        private TextView tvEnglish;
        private TextView tvCityNamePhrase;
        private ImageView ivImageWhatToPack;

        public ViewHolder(View itemView) {
            super(itemView);

            tvLocalLang = (TextView)itemView.findViewById(R.id.tvLocalLang);
            tvEnglish = (TextView)itemView.findViewById(R.id.tvEnglish);
            tvCityNamePhrase = (TextView)itemView.findViewById(R.id.tvCityNamePhrase);
            ivImageWhatToPack = (ImageView)itemView.findViewById(R.id.ivImageWhatToPack);

            if (tvLocalLang != null){
                tvLocalLang.setTypeface(typeface);
            }

            if (tvEnglish != null){
                tvEnglish.setTypeface(typeface, Typeface.BOLD);
            }

        }
    }

    /**
     * Held by reference, not copied. Rows read it at bind time and getItemCount returns its size,
     * so the owner must notify the adapter after changing it.
     */
    private ArrayList<LocalPhraseModel> localPhraseModels;
    private GeneralHelper generalHelper;
    private Activity activity;
    private Typeface typeface;

    /**
     * The Roboto typeface is resolved once here, and every ViewHolder applies this same instance.
     */
    public CustomWhatToPackDataAdapterAPPC(Activity activity, ArrayList<LocalPhraseModel>localPhraseModels){
        this.activity = activity;
        this.localPhraseModels = localPhraseModels;
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_what_to_pack_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Position 0 has no predecessor, so it always shows the city label. This branch also keeps
        // index position-1 from being read at 0.
        if (position == 0){
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.VISIBLE);
            holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
            holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

            // An empty image string hides the view with GONE, so it takes no space. Both
            // visibilities are set in every branch because a recycled holder keeps the state of
            // its previous row.
            if (localPhraseModels.get(position).getImage().equalsIgnoreCase("")){
                holder.ivImageWhatToPack.setVisibility(View.GONE);
            }else{
                holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
            }

        }else if (localPhraseModels.get(position).getCity().equalsIgnoreCase(localPhraseModels.get(position-1).getCity())){
            // Same city as the previous row: the label is filled but hidden. For cities "Paris",
            // "paris", "Rome", the label shows at 0, is hidden at 1 and shows again at 2.
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.GONE);
            holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
            holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

            if (localPhraseModels.get(position).getImage().equalsIgnoreCase("")){
                holder.ivImageWhatToPack.setVisibility(View.GONE);
            }else{
                holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
            }

        }else{
            // The city differs from the previous row, so this row starts a new group and shows its
            // label.
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.VISIBLE);
            holder.tvEnglish.setText(Html.fromHtml(localPhraseModels.get(position).getEnglish()));
            holder.tvLocalLang.setText(Html.fromHtml(localPhraseModels.get(position).getLocalLang()));

            if (localPhraseModels.get(position).getImage().equalsIgnoreCase("")){
                holder.ivImageWhatToPack.setVisibility(View.GONE);
            }else{
                holder.ivImageWhatToPack.setVisibility(View.VISIBLE);
                Picasso.with(activity).load(localPhraseModels.get(position).getImage()).error(R.drawable.no_whattopack_graphic_icon).into(holder.ivImageWhatToPack);
            }

        }

    }

    @Override
    public int getItemCount() {
        return localPhraseModels.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {

        // Steps back one position at a time until isHeader is true. If the walk passes position 0
        // (for example 2 → 1 → 0 → -1 with no header found), it returns the default 0.
        int result = 0;

        // walk back until a header is found; fall back to 0
        while (!isHeader(itemPosition)) {
            if (--itemPosition < 0) {
                return result;
            }
        }
        result = itemPosition;

        return result;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every header position uses the same sticky-header layout.
        return R.layout.layout_sticky_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {


    }

    @Override
    public boolean isHeader(int itemPosition) {


        return false;
    }


}
