// Stand-in for the live-class SDK's courseware panel state (com.baijiayun.liveuibase.ppt.PPTViewModel).
package com.baijiayun.liveuibase.ppt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class PPTViewModel(val routerViewModel: RouterViewModel) : ViewModel() {
    val showSpeakApplyCanceled = MutableLiveData<Unit>()
}
