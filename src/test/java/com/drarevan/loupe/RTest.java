/*
 * Checks under Robolectric that the generated R class matches the packaged resources: the
 * manifest's application entries carry the expected ids, every R field resolves back to its own
 * type and entry name, and the splash-screen theme supplies the expected resource for each queried
 * attribute. The res field serves the last two tests.
 */
package com.drarevan.loupe;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void hostLoadsTheManifest() {
    ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals("com.drarevan.loupe", info.packageName);
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names such as Theme.App.SplashScreen appear in R with underscores, so dots are
        // mapped before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // Counts fields across every nested R class, so adding or removing any resource changes this
    // total.
    assertEquals(44, count);
  }

  @Test
  public void themesApply() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(new int[] {
        android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.editTextBackground,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    int[] ids = {R.color.colorPrimary, R.color.colorPrimaryDark, R.drawable.rn_edit_text_material,
        R.color.splashscreen_background, R.drawable.splashscreen_logo};
    for (int i = 0; i < ids.length; i++) {
      // Indexes match by position, so ids must follow the attribute array's order; an unresolved
      // attribute yields 0 and fails.
      assertEquals(ids[i], values.getResourceId(i, 0));
    }
  }
}
