/*
 * Serves as the base for the app's RecyclerView adapters. Subclasses supply a layout id, a holder
 * factory and a bind method, and this class inflates the rows, looks up each item by position and
 * passes it to bindHolder. The item list is the one given to the constructor, kept by reference,
 * so addDatas and clearData change the caller's list too. It also offers Glide helpers that load a
 * resource id, a URL, a URL passed through a circle transform, or a GIF into an ImageView. Each
 * shows a default image while loading and on error, and caches on disk.
 */
package io.itit.yixiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import io.itit.yixiang.R;
import io.itit.yixiang.views.GlideCircleTransform;

import java.util.List;

/**
 * RecyclerView适配器基类，添加数据对象和ViewHolder对象
 *
 * @param <B> 数据对象类型
 * @param <H> ViewHolder子类
 */
public abstract class CommonRecyclerAdapter<B, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    private Context context;
    private List<B> list;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param list    数据对象
     */
    public CommonRecyclerAdapter(Context context, List<B> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the XML root take layout params
        // from the RecyclerView, while leaving the attaching to the RecyclerView itself.
        return createHolder(LayoutInflater.from(context).inflate(layoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        bindHolder(holder, position, list.get(position));
    }

    /**
     * 添加更多数据
     *
     * @param list
     */
    public void addDatas(List<B> list) {
        if (list != null) {
            this.list.addAll(list);
            // A null argument is ignored; otherwise the items are appended to the shared list and
            // every row is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Empties the list without notifying the adapter, so the view changes only after a later
        // notify call or an addDatas.
        if (list != null) {
            list.clear();
        }
    }

    public B getItemData(int positon) {
        // Returns null for an empty list; on a non-empty list an out-of-range position throws
        // IndexOutOfBoundsException from List.get.
        return (list == null || list.isEmpty()) ? null : list.get(positon);
    }

    public List<B> getList() {
        return list;
    }

    protected void setImageurl(int url, ImageView imageView) {
        // The int is boxed to Integer so that Glide treats it as a drawable resource id rather
        // than as a string path.
        Glide.with(context)
                .load(Integer.valueOf(url))
                .placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    protected void setImageurl(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    protected void setCircleImageurl(String url, ImageView imageView) {
        // The image passes through GlideCircleTransform before display, and the circle variant of
        // the default image is used as both placeholder and error image.
        Glide.with(context)
                .load(url)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .placeholder(R.mipmap.icon_default_image_circle)
                .error(R.mipmap.icon_default_image_circle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    protected void setGifImageurl(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asGif()
                .placeholder(R.mipmap.icon_default_image)
                .error(R.mipmap.icon_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置布局文件资源ID
     *
     * @return 布局文件资源ID
     */
    protected abstract int layoutId();

    /**
     * 创建用于填充布局的ViewHolder
     *
     * @param view 布局文件生成的View对象
     * @return ViewHolder子类对象
     */
    protected abstract H createHolder(View view);

    /**
     * 绑定ViewHolder
     *
     * @param holder 已创建的ViewHolder对象
     * @param poi    列表项位置
     * @param bean   列表项数据对象
     */
    protected abstract void bindHolder(H holder, int poi, B bean);

}
