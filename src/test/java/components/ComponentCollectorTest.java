/*
 * Checks that ComponentCollector.processRegistrar keeps a registrar's components in their order. A
 * named component is expected to come back as a new object whose factory runs inside a trace
 * section of that name. An unnamed one is expected to come back as the same object. The trace
 * section must be closed again even when the factory throws. The tests run under Robolectric so
 * that ShadowTrace can report which trace sections are open.
 */
package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.components.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentCollectorTest {

    @Test
    public void wrapsNamedFactoriesInATraceSectionAndKeepsOrder() {
        final List<String> sectionsSeen = new ArrayList<>();
        Component<String> named = Component.builder(String.class).name("greeter")
                .factory(container -> {
                    // Copies the sections open while the factory runs; the test expects only the
                    // component's name, so exactly one section opened around the factory.
                    sectionsSeen.addAll(ShadowTrace.getCurrentSections());
                    return "hello";
                }).build();
        Component<Integer> unnamed = Component.of(7, Integer.class);

        List<Component<?>> out = new ComponentCollector().processRegistrar(() -> Arrays.asList(named, unnamed));

        assertEquals(2, out.size());
        assertNotSame(named, out.get(0));
        // Calling create is what runs the factory and fills sectionsSeen; the factory never reads
        // its container, so null is enough.
        assertEquals("hello", out.get(0).getFactory().create(null));
        assertEquals(Arrays.asList("greeter"), sectionsSeen);
        // Once create has returned, the section must have been ended.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(unnamed, out.get(1));
    }

    @Test
    public void closesTheTraceSectionWhenTheFactoryThrows() {
        Component<String> failing = Component.builder(String.class).name("broken")
                .factory(container -> {
                    throw new IllegalStateException("no");
                }).build();
        Component<?> wrapped = new ComponentCollector().processRegistrar(() -> Arrays.asList(failing)).get(0);
        try {
            wrapped.getFactory().create(null);
            fail("the factory's exception should reach the caller");
        } catch (IllegalStateException expected) {
            assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        }
    }
}
