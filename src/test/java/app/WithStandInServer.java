package app;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

/** Each test talks to the stand-in server, and leaves the emulated process alone when it ends. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithStandInServer {

    @Before
    public void server() throws Exception {
        StandInServer.start();
    }

    /** See Start: Robolectric's Application.onTerminate would end the test process. */
    @After
    public void keepProcess() {
        RuntimeEnvironment.application = null;
    }
}
