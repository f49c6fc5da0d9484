/*
 * Holds, in memory only, a list of AllAlbumListBean items together with three int position values.
 * The positions start at zero and change only through their setters. Unlike several of the
 * neighbouring beans, it is not Serializable.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class AlbumHomeLocalListBean {
    /**
     * Package-private and without an initializer, so it stays null until setAllAlbumListBeen is
     * called.
     */
    List<AllAlbumListBean> allAlbumListBeen;
    private int onePosition = 0;
    private int twoPosition = 0;
    private int threePosition = 0;
    
    public int getOnePosition() {
        return onePosition;
    }
    
    public void setOnePosition(int onePosition) {
        this.onePosition = onePosition;
    }
    
    public int getTwoPosition() {
        return twoPosition;
    }
    
    public void setTwoPosition(int twoPosition) {
        this.twoPosition = twoPosition;
    }
    
    public int getThreePosition() {
        return threePosition;
    }
    
    public void setThreePosition(int threePosition) {
        this.threePosition = threePosition;
    }
    
    public List<AllAlbumListBean> getAllAlbumListBeen() {
        return allAlbumListBeen;
    }
    
    public void setAllAlbumListBeen(List<AllAlbumListBean> allAlbumListBeen) {
        this.allAlbumListBeen = allAlbumListBeen;
    }
    
  
}
