/*
 * Checks one region row: it shows the group's country name and marks its radio when the saved
 * group id matches. The fold button follows the supplied ToggleListener, and both the fold button
 * and the whole row flip it. Clicking the radio passes the pick callback a different ServerGroup
 * object that keeps the same id.
 */
package app.ui.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.elrolix.nord.databinding.ListItemCommonRegionBinding;
import com.elrolix.nord.model.bean.ServerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import usage.AdUsage;

@RunWith(RobolectricTestRunner.class)
public class ServerGroupItemTest {

    @Test
    public void bindsAFoldableRowWhoseRadioHandsOnACopyOfTheGroup() {
        Application app = RuntimeEnvironment.getApplication();
        // The saved id must equal us.groupId before binding, because the radio's selected state is
        // checked right after bindItem.
        AdUsage.saveGroupId(app, "US");
        ServerGroup us = new ServerGroup();
        us.groupId = "US";
        us.isoCode = "US";
        us.country = "United States";
        us.servers = new ArrayList<>();
        List<ServerGroup> picked = new ArrayList<>();
        // The callback has a Kotlin function type, so the lambda must return Unit; it only records
        // what it receives for the asserts at the end.
        ServerGroupItem item = new ServerGroupItem(us, group -> {
            picked.add(group);
            return kotlin.Unit.INSTANCE;
        });
        // A one-element array lets the anonymous listener change the fold state. The item reads it
        // through isToggled and flips it through onToggle.
        boolean[] folded = {false};
        item.setToggleListener(new ToggleListener() {
            @Override
            public boolean isToggled() {
                return folded[0];
            }

            @Override
            public void onToggle() {
                folded[0] = !folded[0];
            }
        });

        // The row is inflated without a parent so it can be bound on its own. Position 0 is passed
        // only because bindItem takes one.
        View view = LayoutInflater.from(app).inflate(item.getLayoutId(), null);
        ListItemCommonRegionBinding binding = item.createBinding(view);
        item.bindItem(binding, 0);
        assertEquals("United States", binding.regionName.getText().toString());
        assertTrue(binding.radioButton.isSelected()); // the saved group

        binding.foldButton.performClick();
        assertTrue(binding.foldButton.isSelected());
        // Clicking the row root also toggles, so after two toggles the fold button reads
        // unselected again.
        binding.getRoot().performClick();
        assertFalse(binding.foldButton.isSelected());

        binding.radioButton.performClick();
        assertEquals(1, picked.size());
        // assertNotSame shows the callback got a separate object rather than the bound group, and
        // the groupId check shows that object keeps the id.
        assertNotSame(us, picked.get(0));
        assertEquals("US", picked.get(0).groupId);
    }
}
