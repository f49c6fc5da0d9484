/*
 * Recursively looks up key in an ascending int array between the inclusive indexes start and end,
 * returning its index or -1.
 */
package com.lorvetec.ylyk.utils;

public class BinarySearch {
    //二分查找
    public static int search(int key,int[] a,int start,int end){
        // Returns -1 at once when key lies outside a[start]..a[end].
        if(key<a[start] || key>a[end] || start>end){
            return -1;
        }
        int middle=(start+end)/2;  //初始中间位置
        int middleValue=a[middle]; //初始中间位置的值

        if(middleValue>key){
            return search(key,a,start,--middle);
        }else if(middleValue<key){
            return search(key,a,++middle,end);
        }else{
            return middle;
        }
    }
}
