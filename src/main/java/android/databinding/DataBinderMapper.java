/*
 * Connects the app's layout resources to their generated data-binding classes. getDataBinder turns
 * a layout id and its root view into a ViewDataBinding, getLayoutId turns a view tag string back
 * into the layout id, and convertBrIdToString turns a small integer into a binding property name.
 * For activity_audio the two steps are chained: getLayoutId maps both of its tag variants to one
 * id, and getDataBinder then reads the tag again to choose between two implementations. The only
 * shared data is the static name table in InnerBrLookup; the mapper itself keeps no per-instance
 * state.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  /**
   * Sets no fields, so every instance behaves the same and any of them can be used in place of
   * another.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a single root view that was inflated from layoutId, passing
   * bindingComponent through to the binding. Ids it does not recognise fall out of the switch and
   * give null, so callers must check the result before using it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The cases are R.layout constants. Every id returns from inside its own block, so no case
    // falls through into the next one.
    switch(layoutId) {
                // For most layouts the lookup is a plain one-to-one call to the generated class's
                // static bind(view, component). The view is expected to be the root of that same
                // layout.
                case com.lorvetec.ylyk.R.layout.activity_about_us: {
                  return com.lorvetec.ylyk.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_about_us_info: {
                  return com.lorvetec.ylyk.databinding.ActivityAboutUsInfoBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_add_address: {
                  return com.lorvetec.ylyk.databinding.ActivityAddAddressBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_address: {
                  return com.lorvetec.ylyk.databinding.ActivityAddressBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_all_audio: {
                  return com.lorvetec.ylyk.databinding.ActivityAllAudioBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_all_record: {
                  return com.lorvetec.ylyk.databinding.ActivityAllRecordBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_audio: {
                  // activity_audio has a default and a v21 layout variant, told apart by the view tag
                  final Object tag = view.getTag();
                  // With no tag there is no way to tell the default variant from the v21 one, so
                  // this case throws instead of returning null the way an unknown id does.
                  if(tag == null) {
                    throw new java.lang.RuntimeException("view must have a tag");
                  }
                  // Trace: a root view tagged "layout/activity_audio_0" gets
                  // ActivityAudioBindingImpl, and one tagged "layout-v21/activity_audio_0" gets
                  // ActivityAudioBindingV21Impl. Both are built with their constructors instead of
                  // a static bind method.
                  if("layout/activity_audio_0".equals(tag)) {
                    return new com.lorvetec.ylyk.databinding.ActivityAudioBindingImpl(bindingComponent, view);
                  }
                  if("layout-v21/activity_audio_0".equals(tag)) {
                    return new com.lorvetec.ylyk.databinding.ActivityAudioBindingV21Impl(bindingComponent, view);
                  }
                  // Any other tag ends here, including a valid tag for a different layout such as
                  // "layout/activity_tips_0". The message quotes the tag that was received.
                  throw new java.lang.IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
                }
                case com.lorvetec.ylyk.R.layout.activity_audio_all_tips: {
                  return com.lorvetec.ylyk.databinding.ActivityAudioAllTipsBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_edit_answer: {
                  return com.lorvetec.ylyk.databinding.ActivityEditAnswerBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_edit_info: {
                  return com.lorvetec.ylyk.databinding.ActivityEditInfoBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_free_course_experience: {
                  return com.lorvetec.ylyk.databinding.ActivityFreeCourseExperienceBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_free_course_experience_two: {
                  return com.lorvetec.ylyk.databinding.ActivityFreeCourseExperienceTwoBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_free_course_test: {
                  return com.lorvetec.ylyk.databinding.ActivityFreeCourseTestBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_image_show: {
                  return com.lorvetec.ylyk.databinding.ActivityImageShowBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_learn_calendar: {
                  return com.lorvetec.ylyk.databinding.ActivityLearnCalendarBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_learn_manager: {
                  return com.lorvetec.ylyk.databinding.ActivityLearnManagerBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_learn_new_manager: {
                  return com.lorvetec.ylyk.databinding.ActivityLearnNewManagerBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_medal: {
                  return com.lorvetec.ylyk.databinding.ActivityMedalBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_more_show: {
                  return com.lorvetec.ylyk.databinding.ActivityMoreShowBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_my_audio_tips: {
                  return com.lorvetec.ylyk.databinding.ActivityMyAudioTipsBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_my_care_frans: {
                  return com.lorvetec.ylyk.databinding.ActivityMyCareFransBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_my_liked: {
                  return com.lorvetec.ylyk.databinding.ActivityMyLikedBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_on_time: {
                  return com.lorvetec.ylyk.databinding.ActivityOnTimeBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_other_infos: {
                  return com.lorvetec.ylyk.databinding.ActivityOtherInfosBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_person_choice: {
                  return com.lorvetec.ylyk.databinding.ActivityPersonChoiceBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_photo: {
                  return com.lorvetec.ylyk.databinding.ActivityPhotoBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_search: {
                  return com.lorvetec.ylyk.databinding.ActivitySearchBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_search_new: {
                  return com.lorvetec.ylyk.databinding.ActivitySearchNewBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_setting: {
                  return com.lorvetec.ylyk.databinding.ActivitySettingBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_subject: {
                  return com.lorvetec.ylyk.databinding.ActivitySubjectBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_think_topic: {
                  return com.lorvetec.ylyk.databinding.ActivityThinkTopicBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_tips: {
                  return com.lorvetec.ylyk.databinding.ActivityTipsBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_tips_comment: {
                  return com.lorvetec.ylyk.databinding.ActivityTipsCommentBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_update_infos: {
                  return com.lorvetec.ylyk.databinding.ActivityUpdateInfosBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_user_help: {
                  return com.lorvetec.ylyk.databinding.ActivityUserHelpBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.activity_user_portrayal: {
                  return com.lorvetec.ylyk.databinding.ActivityUserPortrayalBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.layout_audio_tips_dialog: {
                  return com.lorvetec.ylyk.databinding.LayoutAudioTipsDialogBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.layout_question_title_bar: {
                  return com.lorvetec.ylyk.databinding.LayoutQuestionTitleBarBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.layout_write_audio_tips_dialog: {
                  return com.lorvetec.ylyk.databinding.LayoutWriteAudioTipsDialogBinding.bind(view, bindingComponent);
                }
                case com.lorvetec.ylyk.R.layout.layout_write_tips_dialog: {
                  return com.lorvetec.ylyk.databinding.LayoutWriteTipsDialogBinding.bind(view, bindingComponent);
                }
    }
    // Reached only when layoutId matched no case above.
    return null;
  }

  /**
   * Returns null for every layoutId. A caller that passes several root views gets no binding from
   * this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. The tags have the form "<resource
   * folder>/<layout name>_0", and 0 is the not-found result for both a null tag and an unknown
   * tag.
   */
  int getLayoutId(String tag) {
    // Switching on a null String would throw NullPointerException, so null has to be turned away
    // before the switch is reached.
    if (tag == null) {
      return 0;
    }
    // A string switch compares on hashCode and then equals, so the order of the cases has no
    // effect on the result. Matching is exact and case-sensitive, which means a tag with any extra
    // characters returns 0.
    switch(tag) {
      case "layout/activity_address_0": {
        return com.lorvetec.ylyk.R.layout.activity_address;
      }
      case "layout/activity_add_address_0": {
        return com.lorvetec.ylyk.R.layout.activity_add_address;
      }
      case "layout/activity_free_course_experience_0": {
        return com.lorvetec.ylyk.R.layout.activity_free_course_experience;
      }
      case "layout/activity_my_liked_0": {
        return com.lorvetec.ylyk.R.layout.activity_my_liked;
      }
      case "layout/activity_update_infos_0": {
        return com.lorvetec.ylyk.R.layout.activity_update_infos;
      }
      case "layout/activity_think_topic_0": {
        return com.lorvetec.ylyk.R.layout.activity_think_topic;
      }
      case "layout/activity_free_course_test_0": {
        return com.lorvetec.ylyk.R.layout.activity_free_course_test;
      }
      case "layout/activity_on_time_0": {
        return com.lorvetec.ylyk.R.layout.activity_on_time;
      }
      case "layout/activity_setting_0": {
        return com.lorvetec.ylyk.R.layout.activity_setting;
      }
      // This is the default-folder tag for activity_audio. It gives the same id as the v21 tag
      // further down.
      case "layout/activity_audio_0": {
        return com.lorvetec.ylyk.R.layout.activity_audio;
      }
      case "layout/activity_audio_all_tips_0": {
        return com.lorvetec.ylyk.R.layout.activity_audio_all_tips;
      }
      case "layout/activity_person_choice_0": {
        return com.lorvetec.ylyk.R.layout.activity_person_choice;
      }
      case "layout/activity_photo_0": {
        return com.lorvetec.ylyk.R.layout.activity_photo;
      }
      case "layout/activity_more_show_0": {
        return com.lorvetec.ylyk.R.layout.activity_more_show;
      }
      case "layout/activity_my_audio_tips_0": {
        return com.lorvetec.ylyk.R.layout.activity_my_audio_tips;
      }
      case "layout/layout_question_title_bar_0": {
        return com.lorvetec.ylyk.R.layout.layout_question_title_bar;
      }
      case "layout/activity_edit_answer_0": {
        return com.lorvetec.ylyk.R.layout.activity_edit_answer;
      }
      case "layout/activity_user_help_0": {
        return com.lorvetec.ylyk.R.layout.activity_user_help;
      }
      case "layout/activity_other_infos_0": {
        return com.lorvetec.ylyk.R.layout.activity_other_infos;
      }
      case "layout/activity_search_new_0": {
        return com.lorvetec.ylyk.R.layout.activity_search_new;
      }
      case "layout/activity_learn_manager_0": {
        return com.lorvetec.ylyk.R.layout.activity_learn_manager;
      }
      case "layout/activity_about_us_info_0": {
        return com.lorvetec.ylyk.R.layout.activity_about_us_info;
      }
      case "layout/activity_image_show_0": {
        return com.lorvetec.ylyk.R.layout.activity_image_show;
      }
      case "layout/activity_search_0": {
        return com.lorvetec.ylyk.R.layout.activity_search;
      }
      case "layout/activity_medal_0": {
        return com.lorvetec.ylyk.R.layout.activity_medal;
      }
      case "layout/layout_write_audio_tips_dialog_0": {
        return com.lorvetec.ylyk.R.layout.layout_write_audio_tips_dialog;
      }
      case "layout/activity_tips_comment_0": {
        return com.lorvetec.ylyk.R.layout.activity_tips_comment;
      }
      case "layout/activity_tips_0": {
        return com.lorvetec.ylyk.R.layout.activity_tips;
      }
      case "layout/activity_user_portrayal_0": {
        return com.lorvetec.ylyk.R.layout.activity_user_portrayal;
      }
      case "layout/activity_learn_calendar_0": {
        return com.lorvetec.ylyk.R.layout.activity_learn_calendar;
      }
      case "layout/activity_about_us_0": {
        return com.lorvetec.ylyk.R.layout.activity_about_us;
      }
      // Trace: getLayoutId("layout-v21/activity_audio_0") returns R.layout.activity_audio. Passing
      // that id to getDataBinder leads to the tag check there, which picks
      // ActivityAudioBindingV21Impl. That means the variant is decided by the tag and not by the
      // id.
      case "layout-v21/activity_audio_0": {
        return com.lorvetec.ylyk.R.layout.activity_audio;
      }
      case "layout/activity_my_care_frans_0": {
        return com.lorvetec.ylyk.R.layout.activity_my_care_frans;
      }
      case "layout/layout_audio_tips_dialog_0": {
        return com.lorvetec.ylyk.R.layout.layout_audio_tips_dialog;
      }
      case "layout/activity_subject_0": {
        return com.lorvetec.ylyk.R.layout.activity_subject;
      }
      case "layout/activity_free_course_experience_two_0": {
        return com.lorvetec.ylyk.R.layout.activity_free_course_experience_two;
      }
      case "layout/activity_edit_info_0": {
        return com.lorvetec.ylyk.R.layout.activity_edit_info;
      }
      case "layout/activity_all_audio_0": {
        return com.lorvetec.ylyk.R.layout.activity_all_audio;
      }
      case "layout/activity_all_record_0": {
        return com.lorvetec.ylyk.R.layout.activity_all_record;
      }
      case "layout/layout_write_tips_dialog_0": {
        return com.lorvetec.ylyk.R.layout.layout_write_tips_dialog;
      }
      case "layout/activity_learn_new_manager_0": {
        return com.lorvetec.ylyk.R.layout.activity_learn_new_manager;
      }
    }
    // A tag that is not null but has no case here also ends with 0.
    return 0;
  }

  /**
   * Looks up the name stored at position localId in InnerBrLookup.sKeys. Trace: 0 gives "_all", 2
   * gives "bean", and 6 gives "wechat". Then 7 and -1 both give null because they lie outside the
   * seven entries.
   */
  String convertBrIdToString(int localId) {
    // Checking the range on both ends makes an out-of-range id return null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Held in a nested class, so the JVM builds sKeys the first time it is accessed, which is the
   * first call to convertBrIdToString, and not when DataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is its id. Adding or removing an entry before the end moves every
     * later name to a different id, so "wechat" would no longer be at 6.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"activity"
      ,"bean"
      ,"courseDetailBase"
      ,"courseDetailContent"
      ,"name"
      ,"wechat"
      };
  }
}
