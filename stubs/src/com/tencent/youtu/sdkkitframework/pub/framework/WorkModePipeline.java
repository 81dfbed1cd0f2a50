package com.tencent.youtu.sdkkitframework.pub.framework;

import java.util.ArrayList;

/**
 * Stand-in for the YouTu framework's pipelines: the class names of the states a work mode runs.
 * The detector itself is a vendor's native library, so the OCR mode runs the plain base state.
 */
public class WorkModePipeline {
    public static ArrayList<String> getStateNames(YoutuFrameConfig.WorkMode mode) {
        ArrayList<String> names = new ArrayList<>();
        if (mode == YoutuFrameConfig.WorkMode.YT_FW_OCR_TYPE) {
            names.add(YtFSMBaseState.class.getName());
        }
        return names;
    }
}
