/*
 * Runs a read-aloud practice, sentence by sentence, as a singleton state machine. start builds a
 * ReadCtrlBean that holds one ReadActionBean per sentence, with flags, a pass score and a repeat
 * target chosen by the action code, and passes the bean's timeout to the EngineManager. The caller
 * then drives the current page through advanceStep, feeding scores with updateHighFraction and
 * attempts with incrementCurrentCount. advanceStep calls back the ReadControllerListener to play
 * the original, record, play the recording or go to the next page. start must run before every
 * method except getFirstActionRepeatCount, since the others read ctrlBean without a null check.
 */
package com.lorvetec.ylyk.managers;

import com.lorvetec.ylyk.beans.ReadActionBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.ReadCtrlBean;
import com.lorvetec.ylyk.utils.CacheStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 读文章的逻辑控制器
 */
public enum ReadController {
    INSTANCE;

    /**
     * Set only by createCtrlBean through start; each start replaces it whole, dropping every step,
     * count and score from before.
     */
    private ReadCtrlBean ctrlBean;
    /**
     * May stay null; advanceStep then skips every callback but still changes the step.
     */
    private ReadControllerListener listener;

    /**
     * Builds the plan for an action code. Code 1 turns off all automatic steps and removes any
     * repeat limit. Code 2 turns them all on with five repeats and no pass score, and code 3 does
     * the same with a pass score of 80. Code 4 reads the user's settings from CacheStore, and any
     * other code gets all zeros. Each sentence in the given list is changed in place: its
     * thisTimeCount is reset to 0 and its own pass score is set.
     */
    private ReadCtrlBean createCtrlBean(int action, int page, List<ReadContentBean.DataBean.ReadItemsBean> sentences) {
        boolean autoRecord;
        boolean autoPlayRead;
        boolean autoPlayOriginal;
        int repeatCount;
        int passFraction;
        int sentencePassFraction;
        int timeout;
        switch (action) {
            case 1:
                autoPlayOriginal = false;
                autoRecord = false;
                autoPlayRead = false;
                repeatCount = Integer.MAX_VALUE; // 不设上限
                passFraction = 0;
                sentencePassFraction = 80;
                timeout = 302;
                break;
            case 2:
                autoPlayRead = true;
                autoRecord = true;
                autoPlayOriginal = true;
                passFraction = 0;
                repeatCount = 5;
                sentencePassFraction = 80;
                timeout = 2;
                break;
            case 3:
                autoPlayOriginal = true;
                autoRecord = true;
                autoPlayRead = true;
                timeout = 2;
                sentencePassFraction = 80;
                repeatCount = 5;
                passFraction = 80;
                break;
            case 4:
                autoPlayOriginal = (Boolean) CacheStore.getUserValue("playOriginal", Boolean.TRUE);
                autoRecord = (Boolean) CacheStore.getUserValue("autoRecord", Boolean.TRUE);
                autoPlayRead = (Boolean) CacheStore.getUserValue("playRead", Boolean.TRUE);
                // With autoNext on, the stored pass score (80 if unset) is used for both the
                // action and the sentence; with it off, the action needs no score (0) while
                // sentences keep 80.
                boolean autoNext = (Boolean) CacheStore.getUserValue("autoNext", Boolean.TRUE);
                if (autoNext) {
                    passFraction = (Integer) CacheStore.getUserValue("passFraction", 80);
                    sentencePassFraction = passFraction;
                } else {
                    passFraction = 0;
                    sentencePassFraction = 80;
                }

                boolean repeat = (Boolean) CacheStore.getUserValue("readRepeat", Boolean.FALSE);
                // Repeat on uses the stored count, or 2 if unset. Repeat off gives 0, so the count
                // of 1 left by resetToPage already satisfies advanceStep's currentCount >
                // repeatCount.
                if (repeat) {
                    repeatCount = (Integer) CacheStore.getUserValue("readRepeatCount", Integer.valueOf(2));
                } else {
                    repeatCount = 0;
                }
                // With both off, no count can exceed Integer.MAX_VALUE, so advanceStep never
                // reports a next page and keeps looping the sentence.
                if (!autoNext && !repeat) {
                    repeatCount = Integer.MAX_VALUE;
                }
                timeout = 2;
                break;
            default:
                autoPlayOriginal = false;
                autoRecord = false;
                autoPlayRead = false;
                repeatCount = 0;
                passFraction = 0;
                sentencePassFraction = 0;
                timeout = 302;
                break;
        }
        ReadCtrlBean ctrlBean = new ReadCtrlBean();
        ctrlBean.setCurrentPage(page);
        // Not used inside this class; start hands it to EngineManager.setSensitivity.
        ctrlBean.setTimeout(timeout);

        List<ReadActionBean> actions = new ArrayList<>();
        ctrlBean.setActions(actions);

        // Every action gets the same flags, repeatCount and passFraction. Only currentPage (the
        // list index) and startPosition (the value later given to executePlayOriginal) differ. An
        // empty list yields no actions, and the guarded methods then return at once.
        for (int i = 0; i < sentences.size(); i++) {
            ReadContentBean.DataBean.ReadItemsBean sentence = sentences.get(i);
            sentence.setThisTimeCount(0);
            sentence.setPassFraction(sentencePassFraction);

            ReadActionBean actionBean = new ReadActionBean();
            actions.add(actionBean);
            actionBean.setCurrentPage(i);
            actionBean.setStartPosition(sentence.getReadItemStartMs());
            actionBean.setAutoPlayOriginal(autoPlayOriginal);
            actionBean.setAutoRecord(autoRecord);
            actionBean.setAutoPlayRead(autoPlayRead);
            actionBean.setRepeatCount(repeatCount);
            actionBean.setPassFraction(passFraction);
        }

        return ctrlBean;
    }

    /**
     * Reads by the given index, not the current page; an index outside the list throws from
     * List.get.
     */
    public int getActionHighFraction(int page) {
        ReadActionBean actionBean = ctrlBean.getActions().get(page);
        return actionBean.getHighFraction();
    }

    /**
     * createCtrlBean gives every action the same passFraction, so the first one stands for all of
     * them; an empty list throws here.
     */
    public int getFirstActionPassFraction() {
        return ctrlBean.getActions().get(0).getPassFraction();
    }

    /**
     * Returns 0 before start or when the sentence list is empty.
     */
    public int getFirstActionRepeatCount() {
        if (ctrlBean != null) {
            List<ReadActionBean> actions = ctrlBean.getActions();
            if (actions != null && !actions.isEmpty()) {
                return actions.get(0).getRepeatCount();
            }
        }
        return 0;
    }

    /**
     * Pages past the last index are ignored. Otherwise every action, not only the target page,
     * gets step 0, count 1 and high score 0, so scores on other pages are wiped too. advanceStep
     * then runs step 0 of the target page.
     */
    public void resetToPage(int page) {
        if (page > ctrlBean.getActions().size() - 1) {
            return;
        }
        ctrlBean.setCurrentPage(page);
        for (ReadActionBean action : ctrlBean.getActions()) {
            action.setCurrentStep(0);
            action.setCurrentCount(1);
            action.setHighFraction(0);
        }
        advanceStep();
    }

    /**
     * Moves the current page's step without running it; the next advanceStep continues from there,
     * and a value outside 0 to 3 makes advanceStep do nothing.
     */
    public void setStepOfCurrentPage(int step) {
        if (ctrlBean.getCurrentPage() >= ctrlBean.getActions().size()) {
            return;
        }
        ReadActionBean actionBean = ctrlBean.getActions().get(ctrlBean.getCurrentPage());
        actionBean.setCurrentStep(step);
    }

    /**
     * 执行下一步
     */
    public void advanceStep() {
        if (ctrlBean.getCurrentPage() >= ctrlBean.getActions().size()) {
            return;
        }
        // Each call runs one step of the cycle (0 play original, 1 record, 2 play recording or
        // judge, 3 judge) and moves the step on. A step whose auto flag is off does nothing and
        // leaves the step where it is.
        ReadActionBean actionBean = ctrlBean.getActions().get(ctrlBean.getCurrentPage());
        int currentStep = actionBean.getCurrentStep();
        switch (currentStep) {
            case 0: // 执行播放原文
                if (actionBean.isAutoPlayOriginal()) {
                    // The step is set before the callback, so a listener that calls advanceStep
                    // from executePlayOriginal goes straight on to recording.
                    actionBean.setCurrentStep(1);
                    if (listener != null) {
                        listener.executePlayOriginal(actionBean.getStartPosition());
                    }
                }
                break;
            case 1:
                // 进入录音状态
                if (actionBean.isAutoRecord()) {
                    if (listener != null) {
                        listener.executeRecord();
                    }
                    // The step becomes 2 only after executeRecord returns, so an advanceStep made
                    // inside that callback would run step 1 again.
                    actionBean.setCurrentStep(2);
                }
                break;
            case 2:
                // 播放刚录的音，或者根据句子总分判断
                if (actionBean.isAutoPlayRead()) {
                    if (listener != null) {
                        listener.executePlayRead(actionBean.getReadUrl());
                    }
                    actionBean.setCurrentStep(3);
                } else {
                    // The score must be at least passFraction here, as in step 3.
                    // Example: repeatCount 2 needs currentCount 3, which takes two
                    // incrementCurrentCount calls after a reset.
                    if (actionBean.getHighFraction() >= actionBean.getPassFraction() && actionBean.getCurrentCount() > actionBean.getRepeatCount()) {
                        // 进入下一页
                        if (ctrlBean.getCurrentPage() < ctrlBean.getActions().size() - 1) {
                            // On the last page a pass changes nothing and the step stays put.
                            // advanceStep only reports the next index; the controller's current
                            // page changes only in resetToPage.
                            if (listener != null) {
                                listener.executeNextPage(ctrlBean.getCurrentPage() + 1);
                            }
                        }
                    } else {
                        // A failed score or count restarts the sentence at step 0. The recursion
                        // goes only one level deep, because step 0 never calls advanceStep.
                        actionBean.setCurrentStep(0);
                        advanceStep();
                    }
                }
                break;
            case 3:
                // 没有下一页就不动了，保持在这个status
                if (actionBean.getHighFraction() >= actionBean.getPassFraction() && actionBean.getCurrentCount() > actionBean.getRepeatCount()) {
                    // 进入下一页
                    if (ctrlBean.getCurrentPage() < ctrlBean.getActions().size() - 1) {
                        if (listener != null) {
                            listener.executeNextPage(ctrlBean.getCurrentPage() + 1);
                        }
                    }
                } else {
                    // Example with action 3 (passFraction 80, repeatCount 5): after resetToPage, a
                    // high score of 85 still loops back here until incrementCurrentCount has
                    // raised currentCount from 1 to 6.
                    actionBean.setCurrentStep(0);
                    advanceStep();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replays the current page from step 0 but keeps its count and high score, whereas resetToPage
     * clears them on every page.
     */
    public void restartCurrentStep() {
        if (ctrlBean.getCurrentPage() >= ctrlBean.getActions().size()) {
            return;
        }
        ReadActionBean actionBean = ctrlBean.getActions().get(ctrlBean.getCurrentPage());
        actionBean.setCurrentStep(0);
        advanceStep();
    }

    /**
     * Only the current page's count rises, and no step is run.
     */
    public void incrementCurrentCount() {
        if (ctrlBean.getCurrentPage() >= ctrlBean.getActions().size()) {
            return;
        }
        ReadActionBean actionBean = ctrlBean.getActions().get(ctrlBean.getCurrentPage());
        actionBean.setCurrentCount(actionBean.getCurrentCount() + 1);
    }

    public void setListener(ReadControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the best score of the current page only: 70, then 85, then 60 leaves 85.
     */
    public void updateHighFraction(int fraction) {
        if (ctrlBean.getCurrentPage() >= ctrlBean.getActions().size()) {
            return;
        }
        ReadActionBean actionBean = ctrlBean.getActions().get(ctrlBean.getCurrentPage());
        if (fraction > actionBean.getHighFraction()) {
            actionBean.setHighFraction(fraction);
        }
    }

    /**
     * 开始控制，参数依次为 行为，第几页，所有页的item列表，引擎管理器
     */
    public void start(int action, int page, List<ReadContentBean.DataBean.ReadItemsBean> sentences, EngineManager engineManager) {
        // The listener set earlier is kept. No step runs until resetToPage or advanceStep is
        // called.
        ctrlBean = createCtrlBean(action, page, sentences);
        engineManager.setSensitivity(ctrlBean.getTimeout());
    }

    /**
     * Each method is called synchronously from within advanceStep, so a listener can call back
     * into the controller.
     */
    public interface ReadControllerListener {
        void executePlayOriginal(int startPos);

        void executeRecord();

        void executePlayRead(String url);

        void executeNextPage(int nextPage);
    }
}
