/*
 * Runs Runnables after a delay on a Handler while keeping them in a doubly linked list, so a
 * pending one can be cancelled by identity. postDelayed links a node after a sentinel head and
 * posts the node's CancelableTask. When that fires, it unlinks the node and runs the task.
 * removeTask finds the node, unlinks it and removes the posted callback. One ReentrantLock guards
 * every link.
 */
package app.ui.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DelayedTaskRunner {
    /**
     * Sentinel with a null task; real nodes follow it, newest first.
     */
    public final TaskNode head;
    public final MainHandler handler;
    public Lock lock;

    public DelayedTaskRunner() {
        ReentrantLock reentrantLock = new ReentrantLock();
        lock = reentrantLock;
        head = new TaskNode(reentrantLock, null);
        handler = new MainHandler();
    }

    public static class TaskNode {
        public final Runnable task;
        public final CancelableTask handle;
        public TaskNode next;
        public TaskNode prev;
        public Lock lock;

        public TaskNode(Lock lock, Runnable task) {
            this.task = task;
            this.lock = lock;
            // The handle holds only weak references. The list's strong links to the node, and the
            // node's link to its task, keep both reachable while the task is pending.
            this.handle = new CancelableTask(new WeakReference<Runnable>(task), new WeakReference<TaskNode>(this));
        }

        public CancelableTask unlink() {
            lock.lock();
            try {
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                this.next = null;
                this.prev = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }
    }

    public static class CancelableTask implements Runnable {
        public final WeakReference<Runnable> taskRef;
        public final WeakReference<TaskNode> nodeRef;

        public CancelableTask(WeakReference<Runnable> taskRef, WeakReference<TaskNode> nodeRef) {
            this.taskRef = taskRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Unlinks before running, so a removeTask call made from inside the task finds
            // nothing; a cleared reference is skipped.
            Runnable runnable = taskRef.get();
            TaskNode node = nodeRef.get();

            if (node != null) {
                node.unlink();
            }

            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the runner. Messages are ignored; only posted Runnables run.
     */
    public static class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

        }
    }

    public final CancelableTask addTask(final Runnable task) {
        Objects.requireNonNull(task, "Runnable can't be null");
        final TaskNode node = new TaskNode(lock, task);
        final TaskNode head = this.head;
        // Inserts right after head, so the newest task comes first.
        head.lock.lock();
        try {
            if (head.next != null) {
                head.next.prev = node;
            }
            node.next = head.next;
            head.next = node;
            node.prev = head;
        } finally {
            head.lock.unlock();
        }

        return node.handle;
    }

    public final void removeTask(final Runnable task) {
        final TaskNode head = this.head;
        CancelableTask runnable = null;
        // unlink takes the same lock again while this method holds it, which works because the
        // lock is reentrant.
        head.lock.lock();
        try {
            TaskNode node = head.next;
            while (node != null) {
                // Matches by identity and stops at the first hit, so a task added twice needs two
                // removals, newest first. A task that is not in the list is a no-op.
                if (node.task == task) {
                    runnable = node.unlink();
                    break;
                }
                node = node.next;
            }

        } finally {
            head.lock.unlock();
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    public final boolean postDelayed(final Runnable task, final long delay) {
        return handler.postDelayed(
                addTask(task),
                delay
        );
    }

}
