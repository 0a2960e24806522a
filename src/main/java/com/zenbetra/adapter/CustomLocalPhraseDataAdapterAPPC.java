/*
 * Shows local phrases as RecyclerView rows, each with its English text and its local-language
 * text. A row's city label acts as a group heading and is shown only where the city changes from
 * the row above. Grouping therefore depends on the caller passing the list already ordered by
 * city. A single Roboto typeface is loaded in the constructor and applied by each ViewHolder as it
 * is built.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LocalPhraseModel;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class CustomLocalPhraseDataAdapterAPPC extends RecyclerView.Adapter<CustomLocalPhraseDataAdapterAPPC.ViewHolder> {

    private Activity activity;
    private ArrayList<LocalPhraseModel> localPhraseModels;
    private GeneralHelper generalHelper;
    private Typeface typeface;

    public CustomLocalPhraseDataAdapterAPPC(Activity activity, ArrayList<LocalPhraseModel> localPhraseModels) {
        this.activity = activity;
        this.localPhraseModels = localPhraseModels;
        generalHelper = new GeneralHelper(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public CustomLocalPhraseDataAdapterAPPC.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_local_phrase_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The first row always shows its city heading, since there is no earlier row to compare it
        // with.
        if (position == 0) {
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.VISIBLE);
            holder.tvEnglish.setText(localPhraseModels.get(position).getEnglish());
            holder.tvLocalLang.setText(localPhraseModels.get(position).getLocalLang());
        } else if (localPhraseModels.get(position).getCity().equalsIgnoreCase(localPhraseModels.get(position - 1).getCity())) {
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.GONE);
            holder.tvEnglish.setText(localPhraseModels.get(position).getEnglish());
            holder.tvLocalLang.setText(localPhraseModels.get(position).getLocalLang());
        } else {
            holder.tvCityNamePhrase.setText(localPhraseModels.get(position).getCity().trim());
            holder.tvCityNamePhrase.setVisibility(View.VISIBLE);
            holder.tvEnglish.setText(localPhraseModels.get(position).getEnglish());
            holder.tvLocalLang.setText(localPhraseModels.get(position).getLocalLang());
        }
    }

    /**
     * RecyclerView only consults these IDs when stable IDs are enabled with setHasStableIds(true).
     */
    @Override
    public long getItemId(int position) {
        //Uses the item's hash code as its ID
        return getItem(position).hashCode();
    }

    /**
     * Has no bounds check of its own, so an index outside 0 to size-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public LocalPhraseModel getItem(int index) {
        return localPhraseModels.get(index);
    }

    @Override
    public int getItemCount() {
        return localPhraseModels.size();
    }

    /**
     * Holds a single header text view found by the headerRecycler id. Being static, it cannot read
     * the adapter's typeface.
     */
    public static class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView header;

        public ItemHeaderViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.headerRecycler);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLocalLang, tvEnglish, tvCityNamePhrase;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLocalLang = (TextView) itemView.findViewById(R.id.tvLocalLang);
            tvEnglish = (TextView) itemView.findViewById(R.id.tvEnglish);
            tvCityNamePhrase = (TextView) itemView.findViewById(R.id.tvCityNamePhrase);


            // The local-language text is bold and the English text regular. The city heading keeps
            // the typeface from its layout.
            if (tvLocalLang != null) {
                tvLocalLang.setTypeface(typeface, Typeface.BOLD);
            }
            if (tvEnglish != null) {
                tvEnglish.setTypeface(typeface);
            }
        }
    }

}
