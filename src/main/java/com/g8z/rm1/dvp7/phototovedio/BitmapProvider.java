/*
 * Supplies frames to the creator library as Bitmaps held in compressed form. Each picture is
 * stored as PNG bytes in a FIFO queue and decoded again only when next() is called, so each call
 * holds just one newly decoded frame. Callers check hasNext() before next(), and index counts the
 * polls against size.
 */
package com.g8z.rm1.dvp7.phototovedio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.g8z.rm1.dvp7.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import xyz.mylib.creator.IProviderExpand;

/**
 * 图片提供者
 */
public class BitmapProvider implements IProviderExpand<Bitmap> {

    private List<Bitmap> bitmaps;
    private Queue<byte[]> queue;
    private int index = 0;
    private int size;

    public BitmapProvider(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        queue = new LinkedList<>();
        for (int i = 0;i<bitmaps.size();i++){

            if (i < bitmaps.size()) {
                // Each source is sampled with 720 and 1280 as the bounds and encoded at once, so
                // the queue keeps only compressed bytes.
                Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile2(bitmaps.get(i), 720, 1280);
                queue.add(getBytesByPNG(bitmap));
                bitmap.recycle();
                // Originals after the first are recycled, so only the bitmap at position 0 stays
                // usable by the caller.
                if(i!=0&&!bitmaps.get(i).isRecycled())bitmaps.get(i).recycle();
            }
        }
        size = bitmaps.size();
    }
    public BitmapProvider(List<Bitmap> bitmaps,Queue<byte[]> queue) {
        this.bitmaps = bitmaps;
        this.queue = queue;
        // size follows the queue, not the list: 5 queued byte arrays give 5 frames whatever the
        // list holds.
        size = queue.size();
        Log.e("asdj",queue.size()+"");
    }

    @Override
    public void prepare() {
    }

    @Override
    public void finish() {

    }

    @Override
    public void finishItem(Bitmap bitmap) {

    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Bitmap next() {
        byte[] bits = queue.poll();
        index++;
        // Each call decodes the polled PNG bytes into a new Bitmap.
        return BitmapFactory.decodeByteArray(bits,0,bits.length);
    }

    public static byte[] getBytesByPNG(Bitmap bitmap){
        byte[] bits = null;
        ByteArrayOutputStream bos = null;
        try{
            bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect and the bytes keep every
            // pixel.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,bos);
            bos.flush();
            bits = bos.toByteArray();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(bos!=null){
                try {
                    bos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return bits;
    }
}
