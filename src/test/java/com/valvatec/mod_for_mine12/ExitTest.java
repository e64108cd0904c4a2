/*
 * Runs the exit flow from home with the full config served: back opens popActivity, its No button
 * and its own back both start MainActivity, and Yes starts ExitActivity.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.modsunion.mods.forminecraftpe.mod.R;

import org.junit.Test;

/** The exit prompt, with the config loaded and no ad filled. */
public class ExitTest extends AppTest {

    @Test
    public void backOpensThePromptNoGoesHomeAndYesClosesTheApp() {
        MainActivity main = home(CONFIG);
        main.onBackPressed();
        idle(1000);
        Activity prompt = next();
        assertEquals(popActivity.class, prompt.getClass());

        prompt.findViewById(R.id.rlno).performClick();
        // Only the intent is checked, so the home screen is not built again and the prompt stays
        // in use for the next click.
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        prompt.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());

        prompt.findViewById(R.id.rlyes).performClick();
        idle(1000);
        Activity exit = next();
        assertEquals(ExitActivity.class, exit.getClass());
        // ExitActivity calls finishAffinity in onCreate, so it is already finishing as soon as it
        // starts.
        assertTrue(exit.isFinishing());
    }
}
