/*
 * Fills the lesson card from a CourseLesson and routes its clicks to an OnItemClickListener. The
 * constructor maps the inflated tree into 22 indexed slots and hands them to the superclass, then
 * creates three click callbacks and schedules a full pass. Each setter sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the mask under the lock, then runs only
 * the update groups whose bits are set. All three callbacks end in _internalCallbackOnClick, which
 * reads the current listener and lesson when the click happens.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;

public class ItemLessonCardBindingImpl extends ItemLessonCardBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id go into slots 9 to 21. The remaining slots 0 to 8 are located
        // by mapBindings through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_download, 9);
        sViewsWithIds.put(R.id.tv_downloadprogress, 10);
        sViewsWithIds.put(R.id.btn_download, 11);
        sViewsWithIds.put(R.id.iv_lessoncard_official, 12);
        sViewsWithIds.put(R.id.tv_lessoncard_datelocation, 13);
        sViewsWithIds.put(R.id.tv_lessoncard_private, 14);
        sViewsWithIds.put(R.id.iv_lessoncard_vote, 15);
        sViewsWithIds.put(R.id.tv_lessoncard_vote, 16);
        sViewsWithIds.put(R.id.cl_lessoncard_title, 17);
        sViewsWithIds.put(R.id.guideline2, 18);
        sViewsWithIds.put(R.id.tv_lessoncard_replies, 19);
        sViewsWithIds.put(R.id.tv_lessoncard_replies_new, 20);
        sViewsWithIds.put(R.id.guideline_lessoncard, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemLessonCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one slot for each index from 0 to 21 used in the casts below, and mapBindings
        // walks root to fill them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemLessonCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable objects are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (com.aldevel.android.ui.customViews.PlayButton) bindings[8]
            , (com.aldevel.android.ui.customViews.CustomButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags mapBindings used to find the bound views, so that tag slot is left empty
        // on each of them.
        this.btnLessoncardPlay.setTag(null);
        this.btnLessoncardReply.setTag(null);
        this.clLessoncardVote.setTag(null);
        this.cvLessoncard.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLessoncardDescription.setTag(null);
        this.tvLessoncardDuration.setTag(null);
        this.tvLessoncardTitle.setTag(null);
        this.tvLessoncardType.setTag(null);
        // Links the root view to this binding so that a later lookup on the root finds the same
        // instance and does not map again.
        setRootTag(root);
        // listeners
        mCallback4 = new com.aldevel.android.generated.callback.OnClickListener(this, 3);
        // Each callback wraps this binding together with a source id, giving mCallback2 id 1,
        // mCallback3 id 2 and mCallback4 id 3, and a click on any of them calls back into
        // _internalCallbackOnClick.
        mCallback2 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.aldevel.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is contained in every mask executeBindings tests (0x7, 0x6 and 0x4), so this
            // single bit forces every update group to run, including the one-time click wiring.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters use. Any set bit means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable was not accepted.
        if (8 == variableId) {
            setListener((com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson>) variable);
        }
        else if (7 == variableId) {
            setLesson((com.aldevel.android.model.CourseLesson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson> Listener) {
        this.mListener = Listener;
        // Every read and write of mDirtyFlags happens inside synchronized(this), so this bit
        // cannot be lost while executeBindings swaps the mask to zero.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable listener property are told first. requestRebind then schedules
        // executeBindings, so several setter calls in a row can collapse into a single pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setLesson(@Nullable com.aldevel.android.model.CourseLesson Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one step. A setter that runs after this sets a fresh bit and
        // triggers another pass instead of being swallowed by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson> listener = mListener;
        com.aldevel.android.model.CourseLesson lesson = mLesson;
        java.lang.String stringType = null;
        java.lang.String stringDescriptionLong = null;
        java.lang.String stringTitle = null;

        // Example: after setLesson only, flags are 0x2, so both 0x7 and 0x6 match, the three
        // strings are read, and the text and audio group runs. After setListener only, flags are
        // 0x1, the inner 0x6 test fails, the strings stay null, and only the card listener group
        // below runs.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null lesson all three strings stay null, and the adapters below receive
                // null values and a null lesson.
                if (lesson != null) {
                    // read lesson.title
                    stringTitle = lesson.getTitle();
                    // read lesson.type
                    stringType = lesson.getType();
                    // read lesson.descriptionLong
                    stringDescriptionLong = lesson.getDescriptionLong();
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The audio button and the duration view get the whole lesson, not a single field, so
            // these adapters choose for themselves what to read from it.
            com.aldevel.android.binding.BindingAdapterKt.updateAudio(this.btnLessoncardPlay, lesson);
            com.aldevel.android.binding.BindingAdapterKt.formatHtmlText(this.tvLessoncardDescription, stringDescriptionLong);
            com.aldevel.android.binding.BindingAdapterKt.updateAudioDuration(this.tvLessoncardDuration, lesson);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessoncardTitle, stringTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessoncardType, stringType);
        }
        // The three callbacks read mListener and mLesson when a click happens, so they are
        // attached once on a full pass and need no rewiring when a setter runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnLessoncardReply.setOnClickListener(mCallback4);
            this.clLessoncardVote.setOnClickListener(mCallback2);
            this.tvLessoncardDescription.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This adapter receives the listener and the lesson themselves, so it runs again
            // whenever either one changes, which is what the 0x7 test allows.
            com.aldevel.android.binding.BindingAdapterKt.setOnItemClickListeners(this.cvLessoncard, listener, lesson);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // listener
                com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson> listener = mListener;
                // lesson
                com.aldevel.android.model.CourseLesson lesson = mLesson;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, lesson);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson> listener = mListener;
                // lesson
                com.aldevel.android.model.CourseLesson lesson = mLesson;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, lesson);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.aldevel.android.helper.recyclerview.OnItemClickListener<com.aldevel.android.model.CourseLesson> listener = mListener;
                // lesson
                com.aldevel.android.model.CourseLesson lesson = mLesson;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, lesson);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): lesson
        flag 2 (0x4L): null
    flag mapping end*/
}
