// Stand-in for the B4A runtime (anywheresoftware.b4a): a list view whose rows are made from two
// templates, a single line and two lines with a bitmap. A click on a row raises
// <eventname>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
    @Override
    protected ListView createView(Context context) {
        return new ListView(context);
    }

    /** Gives the view its adapter (which holds the rows and templates) and wires the item clicks. */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        final ListView v = getObject();
        final Adapter a = new Adapter(v.getContext());
        v.setAdapter(a);
        // Only item clicks are wired here. B4A's ListView also raises
        // <eventname>_itemlongclick(position, value) on a long press.
        v.setOnItemClickListener((parent, row, position, id) ->
                ba.raiseEvent(v, eventName + "_itemclick", position, a.items.get(position).value));
    }

    private Adapter adapter() {
        return (Adapter) getObject().getAdapter();
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }

    public void setFastScrollEnabled(boolean enabled) {
        getObject().setFastScrollEnabled(enabled);
    }

    public SingleLineLayout getSingleLineLayout() {
        return adapter().single;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return adapter().two;
    }

    public void AddSingleLine2(String text, Object value) {
        add(new Item(text, null, null, value));
    }

    public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
        add(new Item(text1, text2, bitmap, value));
    }

    private void add(Item item) {
        adapter().items.add(item);
        adapter().notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        adapter().items.remove(index);
        adapter().notifyDataSetChanged();
    }

    public void Clear() {
        adapter().items.clear();
        adapter().notifyDataSetChanged();
    }

    public int getSize() {
        return adapter().items.size();
    }

    /** The look of a single-line row: its height and an unattached label whose properties each row copies. */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        private int itemHeight;

        SingleLineLayout(Context c, int itemHeight) {
            this.itemHeight = itemHeight;
            Label.setObject(template(new TextView(c), Common.DipToCurrent(5), 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Label.getObject().setGravity(android.view.Gravity.CENTER_VERTICAL);
        }

        public int getItemHeight() {
            return itemHeight;
        }

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    /** The look of a two-line row with a bitmap at its left. */
    public static class TwoLinesAndBitmapLayout extends SingleLineLayout {
        public LabelWrapper SecondLabel = new LabelWrapper();
        public ImageViewWrapper ImageView = new ImageViewWrapper();

        TwoLinesAndBitmapLayout(Context c) {
            super(c, Common.DipToCurrent(60));
            int d5 = Common.DipToCurrent(5), d30 = Common.DipToCurrent(30), d50 = Common.DipToCurrent(50);
            template(Label.getObject(), d5 + d50 + d5, 0, ViewGroup.LayoutParams.MATCH_PARENT, d30);
            Label.getObject().setGravity(android.view.Gravity.BOTTOM);
            SecondLabel.setObject(template(new TextView(c), d5 + d50 + d5, d30, ViewGroup.LayoutParams.MATCH_PARENT, d30));
            ImageView.setObject(template(new ImageView(c), d5, d5, d50, d50));
        }
    }

    private static <V extends View> V template(V v, int left, int top, int width, int height) {
        v.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
        return v;
    }

    private static class Item {
        final String text1, text2;
        final Bitmap bitmap;
        final Object value;

        Item(String text1, String text2, Bitmap bitmap, Object value) {
            this.text1 = text1;
            this.text2 = text2;
            this.bitmap = bitmap;
            this.value = value;
        }
    }

    /** Rows are panels holding copies of the template's views (label, second label, image). */
    private static class Adapter extends BaseAdapter {
        final ArrayList<Item> items = new ArrayList<Item>();
        final SingleLineLayout single;
        final TwoLinesAndBitmapLayout two;

        Adapter(Context c) {
            single = new SingleLineLayout(c, Common.DipToCurrent(50));
            two = new TwoLinesAndBitmapLayout(c);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).value;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).bitmap == null && items.get(position).text2 == null ? 0 : 1;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item item = items.get(position);
            boolean isTwo = getItemViewType(position) == 1;
            SingleLineLayout l = isTwo ? two : single;
            BALayout row = (BALayout) convertView;
            if (row == null) {
                row = new BALayout(parent.getContext());
                row.addView(new TextView(row.getContext()));
                if (isTwo) {
                    row.addView(new TextView(row.getContext()));
                    row.addView(new ImageView(row.getContext()));
                }
            }
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l.itemHeight));
            copyText(l.Label.getObject(), (TextView) row.getChildAt(0), item.text1);
            if (isTwo) {
                copyText(two.SecondLabel.getObject(), (TextView) row.getChildAt(1), item.text2);
                ImageView t = two.ImageView.getObject(), iv = (ImageView) row.getChildAt(2);
                copyView(t, iv);
                iv.setScaleType(t.getScaleType());
                iv.setImageBitmap(item.bitmap);
            }
            return row;
        }

        private static void copyText(TextView t, TextView v, String text) {
            copyView(t, v);
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
            v.setTextColor(t.getTextColors());
            v.setTypeface(t.getTypeface());
            v.setGravity(t.getGravity());
            v.setText(text);
        }

        private static void copyView(View t, View v) {
            AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) t.getLayoutParams();
            v.setLayoutParams(new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y));
            v.setVisibility(t.getVisibility());
        }
    }
}
