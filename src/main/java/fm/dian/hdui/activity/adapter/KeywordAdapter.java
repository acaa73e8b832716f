/*
 * Shows each keyword's text in a plain one-line row.
 */
package fm.dian.hdui.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.dian.android.model.Keyword;

import java.util.List;

public class KeywordAdapter extends BaseAdapter {

    public List<Keyword> keywords;

    public void setKeywords(List<Keyword> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be bound before any keywords arrive.
        // getItem and getView are only asked for positions below this count.
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates one otherwise.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(keywords.get(position).getKeyword());
        return view;
    }
}
