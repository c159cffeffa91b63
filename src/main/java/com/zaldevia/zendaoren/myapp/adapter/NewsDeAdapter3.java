/*
 * Binds A3Bean.ZodiacBean items into list rows. Each row shows the title and the publish date,
 * plus a thumbnail only when the item has a usable image path.
 */
package com.zaldevia.zendaoren.myapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.myapp.bean.A3Bean;
import com.zaldevia.zendaoren.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsDeAdapter3 extends BaseQuickAdapter<A3Bean.ZodiacBean,BaseViewHolder> {
    public NewsDeAdapter3(int layoutResId, @Nullable List<A3Bean.ZodiacBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, A3Bean.ZodiacBean item) {
        // Rows are reused, so the visibility is reset in each branch. A null path, an empty path
        // and the text "null" all hide the image.
        if (item.getImg() != null && !item.getImg().equals("")&&!item.getImg().equals("null")){
            helper.getView(R.id.iv_item_newsde).setVisibility(View.VISIBLE);
            // The path is relative and is appended to the site origin, for example "/a.jpg"
            // becomes the origin plus "/a.jpg". The placeholder shows until loading ends.
            GlideApp.with(mContext).load("https://www.fortune.example" + item.getImg()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_newsde));
        } else {
            helper.getView(R.id.iv_item_newsde).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_item_newsde_title,item.getTitle())
                .setText(R.id.tv_item_newsde_date,item.getPubDate());
    }
}
