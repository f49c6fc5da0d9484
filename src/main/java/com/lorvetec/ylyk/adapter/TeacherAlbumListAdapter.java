/*
 * Binds teacher album rows: convert casts each item to an album bean and passes it to bindAlbum.
 * bindAlbum loads the cover with Glide, sets the title, and builds a one-line subtitle from the
 * teacher names (cut to two by truncateTeacherNames) and the course count.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.bean.TeacherInfosBean;

import java.util.List;

public class TeacherAlbumListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
       bindAlbum(helper,(TeacherInfosBean.AlbumListBean)item);
    }

    public TeacherAlbumListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    protected void bindAlbum(BaseViewHolder holder,TeacherInfosBean.AlbumListBean bean)
    {
        ImageView img=holder.getView(R.id.album_img);
        Glide.with(getContext()).load(bean.getCover_url()).placeholder(R.mipmap.desk_more_show).error(R.mipmap.desk_more_show).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(img);
        holder.setText(R.id.album_name,bean.getName());
        String teacher_name=truncateTeacherNames(bean.getTeacher_name(),2);
        StringBuffer str=new StringBuffer();
        String is_finish=bean.getIs_finished();
        // A null value or the strings "0", "null" and "false" all count as unfinished and get the
        // "更新至" wording; any other value, such as "1", gets "共".
        if(is_finish==null||is_finish.equals("0") || is_finish.equals("null")||is_finish.equals("false"))
        {
            str.append(teacher_name).append("|").append("更新至").append(bean.getCourse_count()).append("课");
        }
        else
            str.append(teacher_name).append("|").append("共").append(bean.getCourse_count()).append("课");

        holder.setText(R.id.teacher_all,str);
    }
    // Cuts the comma-separated list at the count-th comma and appends "等"; shorter lists stay unchanged
    private String  truncateTeacherNames(String names,int count){
        int i=0;
        // Each pass searches from one past the previous comma. For "A,B,C" with count 2 the commas
        // are found at 1 and 3, giving "A,B等". For "A,B" the second search returns -1, so the
        // input comes back unchanged.
        while(count-->0){
            i++;
            i=names.indexOf(",",i);
            if(i==-1)return names;
        }
        names=names.substring(0,i)+"等";
        return names;
    }
}
