package com.tencent.youtu.sdkkitframework.pub.framework;

/** Stand-in for the YouTu framework's reset, run on the main looper. */
public class FrameworkResetTask implements Runnable {
    private final YoutuFrameConfig framework;

    public FrameworkResetTask(YoutuFrameConfig framework) {
        this.framework = framework;
    }

    @Override
    public void run() {
        framework.reset();
    }
}
