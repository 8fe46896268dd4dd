package com.soldanix.simulatetrade.utils;
import static org.junit.Assert.assertEquals;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesScratchTest {
  @Test public void roundTrip() throws Exception {
    AesCipher c = new AesCipher();
    String e = c.encrypt("pw-alice");
    assertEquals("pw-alice", new AesCipher().decrypt(e));
  }
}
