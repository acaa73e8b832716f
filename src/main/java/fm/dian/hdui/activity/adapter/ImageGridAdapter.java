/*
 * Fills a grid with square cells of cellSize pixels, one per item, with 6 px of padding. The item
 * "end" shows the platform's add icon. Every other item is taken as a file path and loaded by
 * Picasso.
 */
package fm.dian.hdui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import fm.dian.oem.qingclass.R;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so callers can add or remove paths directly and then refresh
     * the grid.
     */
    public List<String> items;
    private final Context context;
    private final int cellSize;

    public ImageGridAdapter(Context context, List<String> items, int cellSize) {
        this.items = items;
        this.context = context;
        this.cellSize = cellSize;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        cell.setPadding(6, 6, 6, 6);
        cell.setBackgroundResource(R.drawable.image_cell_bg);
        String item = items.get(position);
        if (item.equals("end")) {
            cell.setImageResource(android.R.drawable.ic_menu_add);
        } else {
            // Picasso requires a resize before centerCrop. Resizing to the cell also keeps the
            // decoded bitmap no larger than the cell.
            Picasso.with(context).load(new File(item)).resize(cellSize, cellSize).centerCrop().into(cell);
        }
        return cell;
    }
}
