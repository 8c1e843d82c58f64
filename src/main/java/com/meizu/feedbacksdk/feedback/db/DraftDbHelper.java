/*
 * Stores feedback drafts and their pictures with LitePal. A draft's createtime is its key: it is
 * set once, on the first save, and copied to each of its ImageInfo rows, so loading, replacing and
 * deleting all match on it.
 */
package com.meizu.feedbacksdk.feedback.db;

import com.meizu.feedbacksdk.feedback.entity.fck.DraftInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;

import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * The drafts of unsent feedback, newest first, each with its pictures (linked by creation time).
 */
public class DraftDbHelper {

    public List<DraftInfo> getDraftList(int type) {
        // Only drafts of the given type are returned, most recently saved first, since
        // draftupdatetime is reset on every save.
        List<DraftInfo> drafts = DataSupport.where("type = ?", String.valueOf(type))
                .order("draftupdatetime desc").find(DraftInfo.class);
        for (DraftInfo draft : drafts) {
            draft.setImageInfos(DataSupport.where("createtime = ?", draft.getCreateTime()).find(ImageInfo.class));
        }
        return drafts;
    }

    /** Saves the draft and its pictures; a draft saved before is replaced. */
    public void saveDraft(DraftInfo draft) {
        draft.setDraftUpdateTime(String.valueOf(System.currentTimeMillis()));
        // Only the first save sets createTime; later saves keep it, so the draft and its pictures
        // stay linked under one key.
        if (draft.getCreateTime() == null) {
            draft.setCreateTime(draft.getDraftUpdateTime());
        }
        // Old rows are removed first, so a re-saved draft replaces itself instead of being stored
        // twice; for a new draft nothing matches.
        deleteDraft(draft);
        draft.save();
        if (draft.getImageInfos() != null) {
            for (ImageInfo image : draft.getImageInfos()) {
                image.setCreateTime(draft.getCreateTime());
                image.save();
            }
        }
    }

    public void deleteDraft(DraftInfo draft) {
        if (draft.getCreateTime() != null) {
            DataSupport.deleteAll(DraftInfo.class, "createtime = ?", draft.getCreateTime());
            DataSupport.deleteAll(ImageInfo.class, "createtime = ?", draft.getCreateTime());
        }
    }
}
