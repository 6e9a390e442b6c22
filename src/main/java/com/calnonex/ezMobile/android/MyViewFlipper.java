/*
 * Shows a sliding window of at most three image pages inside a ViewFlipper, one page for each
 * attachment at positions current-1, current and current+1. The caller sets the view size with
 * SetWidthHeight, the list with SetAttList and the old and new index with SetPosition, and then
 * calls Show. Show first drops and recycles pages that have left the window, then builds each
 * missing page from a scaled image and an editable description. Pages stay ordered by attachment
 * index, and each page's RelativeLayout is tagged with that index. Delete tears down every page.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.dataEntity.JobAttachment;

import java.util.ArrayList;

public class MyViewFlipper extends ViewFlipper {
    /**
     * Index of the attachment now being viewed; Show keeps only pages within one step of it.
     */
    private int currentPosition;
    /**
     * Index that was viewed before currentPosition; when it is larger, the user moved backward and
     * new pages are inserted at the front.
     */
    private int prevPosition;
    /**
     * Area in pixels that each image is fitted into; SetWidthHeight must set it before Show runs.
     */
    private int height;
    private int width ;
    private ArrayList<JobAttachment> attList;
    /**
     * Shared bounds-only decode options, created in the AttributeSet constructor. After decodeFile
     * is called with them, outWidth and outHeight hold the file's image size and no bitmap is
     * kept.
     */
    private BitmapFactory.Options options;

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs){
        super(context, attrs);
        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //不加载图片到内存，仅获得图片宽高
    }
    public void SetWidthHeight(int w,int h){
        width = w;
        height= h;
    }
    public void SetAttList(ArrayList<JobAttachment> attachments){
        attList = attachments;
    }
    /**
     * Must be called before Show, because Show reads both values to pick the window and the side
     * that new pages are added on.
     */
    public void SetPosition(int oldPosition,int position){
        this.currentPosition = position;
        this.prevPosition = oldPosition;
    }

    public void  Show(){
        // Recycles pages outside the window first, so the tag lookup below only sees pages that
        // will stay.
        DisposeDisappearChild();
        int childPos = -1;
        // For a current index of 5 the loop builds only 4, 5 and 6; for index 0 it builds 0 and 1,
        // so there are never more than three pages.
        for(int i=0;i<attList.size();i++){
            if(i< (currentPosition-1) )
                continue;
            if(i>(currentPosition+1))
                break;
            childPos = -1;
            // Skips an index that already has a page, found by comparing each page's tag string
            // with the index.
            for(int j=0;j<getChildCount();j++){

                RelativeLayout rl =  (RelativeLayout)  getChildAt(j);
                if( rl.getTag().toString().equals(String.valueOf(i)) ){
                    childPos = j;
                    break;
                }
            }
            if(childPos>-1) continue;
            BitmapFactory.decodeFile(attList.get(i).FilePath, options);
            int _width= options.outWidth;
            int _height = options.outHeight;
            float rate;
            // Both scaling branches fit the image by the smaller of the two axis ratios and then
            // multiply by PhotoGalleryScale. An image that matches the view on one axis and is
            // smaller on the other keeps its size. For a 1000x800 view and a 500x200 image the
            // ratios are 2 and 4, so rate is 2 before the gallery scale; for a 2000x400 image they
            // are 0.5 and 2, so rate is 0.5.
            if(width >= _width && height >= _height) {
                // only enlarge when the image is smaller in both directions
                if(width > _width && height > _height) {
                    rate = (float) Math.min(width * 1.0 / _width, height * 1.0 / _height);
                    rate *=CommonConstant.PhotoGalleryScale;
                    _width= (int)(_width*rate);
                    _height = (int)(_height*rate);
                }
            }
            else if(width < _width || height < _height){
                rate = (float) Math.min(width * 1.0 / _width, height * 1.0 / _height);
                rate *=CommonConstant.PhotoGalleryScale;
                _width= (int)(_width*rate);
                _height = (int)(_height*rate);
            }
            RelativeLayout rl = new RelativeLayout(getContext());
            rl.setGravity(Gravity.CENTER);

            rl.setTag(i);
            ImageView iv = new ImageView(getContext());

            BitmapFactory.Options bo =new BitmapFactory.Options();
            bo.inJustDecodeBounds = false;
            // Subsampling factor from the file's width to the target width, truncated to an int. A
            // 2000 px wide file shown at 500 px gives 4; a factor of 1 or less loads the file
            // through its URI instead.
            int sampleSize = (int) (options.outWidth / (float) _width);
            if(sampleSize >1){
                bo.inSampleSize = sampleSize;
                iv.setImageBitmap(BitmapFactory.decodeFile(attList.get(i).FilePath, bo));
            }
            else{
                iv.setImageURI(Uri.parse(attList.get(i).FilePath));
            }

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The ids 1000+i and 10000+i let each description be placed below its own image within
            // the page.
            iv.setId(1000+i);
            FrameLayout.LayoutParams iLlp = new FrameLayout.LayoutParams(_width,_height);
            iLlp.gravity= Gravity.CENTER;
            EditText ediText = new EditText(getContext());
            ediText.setTextSize(30);
            ediText.setId(10000+i);
            // An empty description shows a hint shrunk to 0.8 of the text size; the span covers
            // all 27 characters of the hint.
            if(attList.get(i).Desc.equals("")){
                SpannableString ss = new SpannableString("-- Add photo description --");//定义hint的值
                RelativeSizeSpan ass = new RelativeSizeSpan(0.8f);//设置hint字体的相对大小
                ss.setSpan(ass, 0, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ediText.setHint(ss);

            }
            else
                ediText.setText(attList.get(i).Desc);
            // The description field is tagged with the attachment Name, which ties the edited text
            // to its attachment.
            ediText.setTag(attList.get(i).Name);
            RelativeLayout.LayoutParams descLlp = new RelativeLayout.LayoutParams(_width, LayoutParams.WRAP_CONTENT);
            descLlp.addRule(RelativeLayout.BELOW, iv.getId());
            rl.addView(iv, iLlp);
            rl.addView(ediText, descLlp);

            // Moving backward inserts the new page at index 0 and moving forward appends it, so
            // children stay in ascending index order.
            if(prevPosition>this.currentPosition){
                this.addView(rl, 0);
            }
            else
                this.addView(rl);

        }
        // At the first attachment there is no earlier page, so the current page is child 0;
        // otherwise the previous page is child 0 and the current page is child 1.
        if(currentPosition ==0)
            setDisplayedChild(0);
        else
            setDisplayedChild(1);
    }

    /**
     * Recycles every page's bitmap and removes all pages; Show has to run again to rebuild them.
     */
    public void  Delete(){
        setInAnimation(null);
        setOutAnimation(null);
        ImageView iv;
        for(int i=0;i<this.getChildCount();i++){
            RelativeLayout rl =  (RelativeLayout)  this.getChildAt(i);
            Drawable d ;
            Bitmap b ;
            for(int j=0;j<rl.getChildCount();j++){
                View v = rl.getChildAt(j);
                if( v instanceof ImageView) {
                    iv = (ImageView) v;
                    d = iv.getDrawable();
                    // Images set by either decode path are recycled here, and the drawable's
                    // callback is cleared so it no longer points back to the ImageView.
                    if (d != null && d instanceof BitmapDrawable) {
                        b = ((BitmapDrawable) d).getBitmap();
                        // free the bitmap's memory
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                        }
                    }

                    iv.setImageBitmap(null);
                    if( d != null)
                        d.setCallback(null);
                }
            }
            rl.removeAllViews();

        }
        this.removeAllViews();
    }

    /**
     * Frees each page whose tag index lies outside current-1..current+1, recycling its bitmap in
     * the same way as Delete.
     */
    private void DisposeDisappearChild(){
        for(int i=0;i<this.getChildCount();i++){
            RelativeLayout rl =  (RelativeLayout)  this.getChildAt(i);
            int currPos = Integer.valueOf(rl.getTag().toString());
            if( currPos< (currentPosition-1) ||currPos>(currentPosition+1) ){

                ImageView iv;
                Drawable d ;
                Bitmap b ;
                for(int j=0;j<rl.getChildCount();j++){
                    View v = rl.getChildAt(j);
                    if( v instanceof ImageView) {
                        iv = (ImageView) v;
                        d = iv.getDrawable();
                        if (d != null && d instanceof BitmapDrawable) {
                            b = ((BitmapDrawable) d).getBitmap();
                            // free the bitmap's memory
                            if (b != null && !b.isRecycled()) {
                                b.recycle();
                            }
                        }

                        iv.setImageBitmap(null);
                        if( d != null)
                            d.setCallback(null);
                    }
                }
                rl.removeAllViews();
                this.removeViewAt(i);
                // the next child has moved to index i
                i--;

            }
        }
    }

}
