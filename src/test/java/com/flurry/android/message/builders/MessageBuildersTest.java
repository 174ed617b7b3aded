/*
 * Builds Avro records through their builders and checks three things. Fields that were set keep
 * their values and unset fields take their schema defaults. A field with no default that is left
 * unset makes build throw AvroRuntimeException with the field named in its cause. A full record
 * survives a binary write and read through the specific datum writer and reader. adSpec builds the
 * shared fixture with one nested section, a bounds point and a layout.
 */
package com.flurry.android.message.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;
import org.junit.Test;

public class MessageBuildersTest {
    private static AdSpec adSpec() {
        Section section = new SectionBuilder((byte) 0).setName("s").setEntries(Arrays.asList("e"))
                .setNotes(Collections.emptyList()).setDuration(9L).clearHidden().build();
        return new AdSpecBuilder((byte) 0).setTitle("t").setBody("b").setAction("a").setTimestamp(7L)
                .setItems(Arrays.asList("i")).setBounds(new PointBuilder((byte) 0).setX(1f).setY(2f).build())
                .setVisible(true).setTags(Collections.emptyList())
                .setLayout(new LayoutParamsBuilder((byte) 0).setWidth(3).setHeight(4).setPadding(5).setMargin(6).setRatio(0.5f).build())
                .setSubtitle("st").setLabel("l").setHint("h").setUrl("u").clearAutoplay().setCount(8)
                .setSections(Arrays.asList(section)).setDescription("d").setRows(Collections.emptyList()).build();
    }

    @Test
    public void adSpecKeepsSetValuesAndTakesSchemaDefaultsForTheRest() {
        AdSpec spec = adSpec();
        assertEquals("t|b|a|st|l|h|u|d", String.join("|", spec.title, spec.body, spec.action, spec.subtitle,
                spec.label, spec.hint, spec.url, spec.description));
        assertEquals(7L, spec.timestamp);
        assertEquals(8, spec.count);
        assertTrue(spec.visible);
        assertEquals(2f, spec.bounds.y, 0f);
        assertEquals(6, spec.layout.margin);
        assertEquals(0.5f, spec.layout.ratio, 0f);
        // The cast turns the list element back into a Section so that its duration can be read.
        assertEquals(9L, ((Section) spec.sections.get(0)).duration);
        // limit and extras were never set, so their values come from the schema defaults: a limit
        // whose maxCount is 0, and an empty extras.
        assertEquals(0, spec.limit.maxCount);
        assertTrue(spec.extras.isEmpty());
        // None of enabled, flagged or autoplay was set, so all three must be false.
        assertFalse(spec.enabled || spec.flagged || spec.autoplay);
    }

    @Test
    public void frameReportAndLimitKeepTheirSlots() {
        Frame frame = new FrameBuilder((byte) 0).setIndex(2).setBuffer(ByteBuffer.wrap(new byte[] {1})).build();
        assertEquals(2, frame.index);
        // Reads by absolute index, so the buffer's position does not matter.
        assertEquals(1, frame.buffer.get(0));
        Report report = new ReportBuilder((byte) 0).setName("r").setStart(1L).setEnd(2L).setRetryCount(3)
                .setPriority(4).setWeight(5).setScore(6).build();
        // The values are boxed to compare against a list of literals, so each one must match in
        // type as well as value, for example Long 1L rather than Integer 1.
        assertEquals(Arrays.asList("r", 1L, 2L, 3, 4, 5, 6), Arrays.asList(report.name, report.start, report.end,
                report.retryCount, report.priority, report.weight, report.score));
        assertEquals(4, new LimitBuilder((byte) 0).setMaxCount(4).build().maxCount);
    }

    @Test
    public void unsetFieldWithoutDefaultFails() {
        try {
            new ReportBuilder((byte) 0).setName("r").build();
            fail();
        } catch (AvroRuntimeException expected) {
            // The field's name is in the cause's message rather than the outer exception's; start
            // is one of the fields left unset.
            assertTrue(expected.getCause().getMessage().contains("start"));
        }
    }

    @Test
    public void adSpecRoundTripsThroughAvroBinary() throws Exception {
        AdSpec spec = adSpec();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
        new SpecificDatumWriter<AdSpec>(AdSpec.DESCRIPTOR).write(spec, encoder);
        // The binary encoder buffers its output, so without this flush the byte array could be
        // incomplete and the read would fail.
        encoder.flush();
        // Passing null as the record to reuse makes the reader build a new AdSpec.
        AdSpec read = new SpecificDatumReader<AdSpec>(AdSpec.DESCRIPTOR)
                .read(null, DecoderFactory.get().binaryDecoder(out.toByteArray(), null));
        assertEquals(spec, read);
    }
}
