/*
 * Seeds a parent JAL1000 with two children, a grandchild under JAL1001 and a member with no
 * parent, signs in as the parent and opens DirectJoiningActivity. The test lays out the list by
 * hand, reads each row's id and status, and checks that only members whose parent id is JAL1000
 * appear, labelled by their premium flag. Tapping a row's phone field must start a dial intent for
 * that member.
 */
package com.jaltatia.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.activities.DirectJoiningActivity;
import com.jaltatia.models.UserObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The members whose parent is me, with their account status; a phone tap dials. */
@RunWith(RobolectricTestRunner.class)
public class DirectJoiningTest {

    @Test
    public void listsExactlyMyDirectJoiningsAndDialsTheirPhone() throws Exception {
        Seed.reset();
        UserObject me = Seed.member("p1", "JAL1000", "", 0, 0, true);
        Seed.member("c1", "JAL1001", "JAL1000", 0, 0, false);
        Seed.member("c2", "JAL1002", "JAL1000", 0, 0, true);
        Seed.member("g1", "JAL1003", "JAL1001", 0, 0, true);
        Seed.member("o1", "JAL1004", "", 0, 0, true);
        Seed.signIn(RuntimeEnvironment.getApplication(), me);
        DirectJoiningActivity screen = Robolectric.setupActivity(DirectJoiningActivity.class);
        Seed.idle();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand gives the RecyclerView a size, so it creates and binds
        // its rows; 2000 pixels leaves room for all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.refer_id)).getText() + " "
                    + ((TextView) row.findViewById(R.id.status)).getText());
        }
        // g1 and o1 are missing: a grandchild or a member without this parent is not listed. Rows
        // keep the seeding order, and the status text follows the premium flag.
        assertEquals("[JAL1001 Free Account, JAL1002 Premium Account]", rows.toString());

        // Row 1 is c2, so the dial URI carries c2's phone number, which ends in its key.
        list.getChildAt(1).findViewById(R.id.phone_number).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:98765c2", dial.getDataString());
    }
}
