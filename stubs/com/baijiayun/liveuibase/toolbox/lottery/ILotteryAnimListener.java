// Stand-in for the live-class SDK's com.baijiayun.liveuibase.toolbox.lottery.ILotteryAnimListener.
package com.baijiayun.liveuibase.toolbox.lottery;

public interface ILotteryAnimListener {
    void onAnimationEnd();
}
