/*
 * Lists every Language value as a row the user can pick and tracks one selected position, shown by
 * text color. The constructor marks the language whose locale matches the stored
 * KEY_SELECTED_LOCALE preference, with English's locale as the default. Tapping a row moves the
 * selection and rebinds all rows. getSelectedLocale hands the chosen locale back to the caller,
 * and nothing here writes the preference.
 */
package ev.gu.ru.wc.tte.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.Language;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {


    private Context context;
    private List<Language> languages;
    /**
     * Index into languages. It stays 1 when no language's locale equals the stored one.
     */
    private int selectedPos = 1;

    public LanguageAdapter(Context context) {
        this.context = context;
        this.languages = new ArrayList<>();
        languages.addAll(Arrays.asList(Language.values()));

        String currentLocale = SharedPrefUtil.getString(this.context, SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale());
        // The loop does not break, so if several languages share a locale, the last one wins.
        for (int i = 0; i < languages.size(); i++) {
            Language lang = languages.get(i);
            if (lang.getLocale().equals(currentLocale)) {
                selectedPos = i;
            }
        }
    }

    @NonNull
    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_language, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Language language = languages.get(position);

        holder.langName.setText(context.getResources().getString(language.getLangResourceId()));

        if (position == selectedPos) {
            holder.langName.setTextColor(context.getResources().getColor(R.color.main_text));
        } else {
            holder.langName.setTextColor(context.getResources().getColor(R.color.group_content_text));
        }

        // The position is stored as the tag so the click handler knows which row was tapped.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = (int) v.getTag();
                // A full rebind redraws the colors of both the old and the new selected row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView langName;

        public ViewHolder(View itemView) {
            super(itemView);
            langName = itemView.findViewById(R.id.txt_lang);
        }
    }

    /**
     * Returns the locale at selectedPos, or English's locale if selectedPos falls outside the
     * list.
     */
    public String getSelectedLocale() {
        for (int i = 0; i < languages.size(); i++) {
            Language language = languages.get(i);

            if (i == selectedPos) {
                return language.getLocale();
            }
        }
        return Language.ENGLISH.getLocale();
    }
}
