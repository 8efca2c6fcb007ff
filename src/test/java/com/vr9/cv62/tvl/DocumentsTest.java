/*
 * Builds fixture files in a "docs" folder on external storage and drives the file list, the search
 * screen and the four file tasks against them. The fixtures are plain text files, PDFs written
 * with PDFBox, and zipped .docx packages. The list and task screens load their data in the
 * background. Polling therefore sleeps in real time and drains the main looper until the expected
 * state appears. Each task is opened through AllFileActivity with a "type" extra: 0 makes a PDF, 1
 * extracts text, 2 adds a watermark and 3 compresses. Each run is judged by the result intent's
 * "path" and the latest toast.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.vr9.cv62.tvl.fragment.FileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    private File dir;

    @Before
    public void setUp() {
        // Every fixture goes into this folder, and the damaged-input test lists it to show that no
        // output file was left behind.
        dir = new File(Environment.getExternalStorageDirectory(), "docs");
        dir.mkdirs();
        // PDFBox on Android has to be initialised with a context before it can load or write
        // documents, both in the fixtures and in the screens under test.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    }

    private File file(String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    private File pdf(String name, int pages) throws Exception {
        File f = new File(dir, name);
        // Each page gets the same single line of Helvetica text, so text extraction and watermark
        // counts are known in advance.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 12);
                    cs.newLineAtOffset(50, 700);
                    cs.showText("Page text");
                    cs.endText();
                }
            }
            doc.save(f);
        }
        return f;
    }

    /** A .docx at the best compression holding word/document.xml and, if given, word/media/image1.jpeg. */
    private File docx(byte[] xml, byte[]... jpeg) throws Exception {
        File f = new File(dir, "w.docx");
        // Always named w.docx. Pass at most one picture, because a second one would reuse the same
        // entry name, which ZipOutputStream rejects.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(f))) {
            zos.setLevel(Deflater.BEST_COMPRESSION);
            zos.putNextEntry(new ZipEntry("word/document.xml"));
            zos.write(xml);
            for (byte[] picture : jpeg) {
                zos.putNextEntry(new ZipEntry("word/media/image1.jpeg"));
                zos.write(picture);
            }
        }
        return f;
    }

    private static String text(String path) throws Exception {
        try (PDDocument doc = PDDocument.load(new File(path))) {
            return new PDFTextStripper().getText(doc);
        }
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        // Waits at most 1000 rounds of 10 ms, about ten seconds. It returns quietly on timeout, so
        // the assertion that follows reports the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The sleep gives background work real time to finish, and idling then runs whatever
            // it posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tapFirst(RecyclerView rv) {
        // A RecyclerView under Robolectric has no children until it is measured and laid out. A
        // fixed 800×1600 size makes the row at position 0 exist; without it the view holder lookup
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private FileFragment openFiles() throws Exception {
        FileFragment f = Robolectric.buildActivity(FileActivity.class).setup().get().fileFragment;
        // Loading counts as finished once rows appear or the empty-state view is shown, so this
        // works for both filled and empty storage.
        waitUntil(() -> f.rc_pdf.getAdapter().getItemCount() > 0 || f.tv_no_data.getVisibility() == View.VISIBLE);
        return f;
    }

    @Test
    public void listsFiltersAndOpensDocuments() throws Exception {
        pdf("a.pdf", 1);
        file("b.docx", "x");
        file("c.txt", "x");
        file("d.png", "x");
        FileFragment f = openFiles();
        // Four files are written but only three are listed, so the PNG is left out.
        assertEquals(3, f.rc_pdf.getAdapter().getItemCount());

        f.tvSearchType.performClick();
        // The mask covers the screen only while the type menu is open and is hidden again once a
        // choice is made.
        assertEquals(View.VISIBLE, f.viewMask.getVisibility());
        // Menu item id 1 is the PDF filter, after which only a.pdf remains in the list.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PDF", f.tvSearchType.getText().toString());
        assertEquals(View.GONE, f.viewMask.getVisibility());
        assertEquals(1, f.rc_pdf.getAdapter().getItemCount());

        tapFirst(f.rc_pdf);
        Intent view = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a row hands the file to another app through a view intent for the file under
        // docs.
        assertTrue(view.getDataString().endsWith("/docs/a.pdf"));

        f.requireView().findViewById(R.id.rl_file_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search row passes type 4, the same value the home screen's search entry passes.
        assertEquals(4, search.getIntExtra("type", 0));
        f.iv_back.performClick();
        assertTrue(f.requireActivity().isFinishing());
    }

    @Test
    public void emptyStorageShowsNoDataUntilRefreshFindsOne() throws Exception {
        FileFragment f = openFiles();
        assertEquals(View.VISIBLE, f.tv_no_data.getVisibility());
        file("new.txt", "x");
        // Pulling to refresh rescans storage, so a file added after the first empty load shows up
        // and the empty state is hidden again.
        f.refreshLayout.autoRefresh();
        waitUntil(() -> f.rc_pdf.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, f.tv_no_data.getVisibility());
    }

    @Test
    public void searchMatchesPartOfName() throws Exception {
        file("report_2024.pdf", "x");
        file("notes.txt", "x");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc_search);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        EditText et = a.findViewById(R.id.et_search);
        // "PORT_" matches "report_2024.pdf" only as a substring that ignores case. The count
        // changes as soon as the text is set, so the filter runs synchronously on the data already
        // loaded.
        et.setText("PORT_");
        assertEquals(1, rv.getAdapter().getItemCount());
        et.setText("nothing");
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Runs the task on the only document it lists; returns the result path, or null. */
    private String runTask(int type) throws Exception {
        AllFileActivity a = Robolectric.buildActivity(AllFileActivity.class, new Intent().putExtra("type", type)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc_file);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        tapFirst(rv);
        // A task signals that it has finished by showing a toast, and this wait depends on it. The
        // result intent is read only after that toast appears.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        Intent result = shadowOf(a).getResultIntent();
        return result == null ? null : result.getStringExtra("path");
    }

    @Test
    public void txtBecomesPdfOfItsText() throws Exception {
        file("notes.txt", "会议纪要 ABC 123，测试。\nSecond line");
        String path = runTask(0);
        // The success toast includes the output path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(path));
        // The CJK characters, punctuation and line break all have to come back through the PDF's
        // extracted text.
        assertEquals("会议纪要 ABC 123，测试。\nSecond line", text(path).trim());
    }

    @Test
    public void docxBecomesPdfOfItsParagraphs() throws Exception {
        docx("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body><w:p><w:r><w:t>First</w:t></w:r><w:r><w:t xml:space=\"preserve\"> part</w:t></w:r></w:p><w:p><w:r><w:t>Second &amp; last</w:t></w:r></w:p></w:body></w:document>".getBytes());
        // Runs inside one paragraph are joined with no separator, the preserved leading space is
        // kept, paragraphs become separate lines, and &amp; is decoded.
        assertEquals("First part\nSecond & last", text(runTask(0)).trim());
    }

    @Test
    public void pdfTextIsExtracted() throws Exception {
        pdf("a.pdf", 1);
        String path = runTask(1);
        // Type 1 writes the extracted page text to a file, and its content is read back as bytes.
        assertEquals("Page text", new String(Files.readAllBytes(new File(path).toPath())).trim());
    }

    @Test
    public void watermarkOnEveryPage() throws Exception {
        pdf("a.pdf", 2);
        try (PDDocument doc = PDDocument.load(new File(runTask(2)))) {
            assertEquals(2, doc.getNumberOfPages());
            // Whitespace is stripped because extraction can break the word across lines. Splitting
            // with limit −1 keeps trailing empty pieces, so three pieces mean exactly two
            // occurrences, one for each of the two pages.
            assertEquals(3, new PDFTextStripper().getText(doc).replaceAll("\\s", "").split("WATERMARK", -1).length);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void docxIsCompressed() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Varied colours and circle sizes make a picture that does not compress to almost nothing,
        // and quality 100 leaves room for a smaller re-encoding.
        for (int i = 0; i < 200; i += 4) {
            paint.setColor(Color.rgb(i, 255 - i, (i * 7) % 256));
            new Canvas(picture).drawCircle(i, 200 - i, i % 50, paint);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        byte[] xml = "<w:document><w:p><w:r><w:t>word word word word word word word word</w:t></w:r></w:p></w:document>".getBytes();
        File in = docx(xml, jpeg.toByteArray());
        File out = new File(runTask(3));
        // The input is already deflated at the highest level and the XML must come back byte for
        // byte, so the size drop has to come from other than re-deflating the document text.
        assertTrue(out.length() < in.length());
        try (ZipFile zip = new ZipFile(out)) {
            assertArrayEquals(xml, zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes());
        }
    }

    @Test
    public void damagedInputWritesNothing() throws Exception {
        file("bad.pdf", "not a pdf");
        assertNull(runTask(1));
        assertEquals("无法读取该文件", ShadowToast.getTextOfLatestToast());
        // A file that cannot be read yields no result intent and a read-error toast, and the
        // folder still holds only the input, so no partial output is written.
        assertArrayEquals(new String[]{"bad.pdf"}, dir.list());
    }
}
