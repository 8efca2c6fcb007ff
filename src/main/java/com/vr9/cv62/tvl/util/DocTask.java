/*
 * run names the output from the input's base name and the task's suffix, dispatches on type, and
 * on any exception deletes the partial output and returns null. Text to PDF takes its text from
 * docxText or a whole-file UTF-8 read; wrap then measures each character with the embedded font,
 * and toPdf fills A4 pages with a fixed number of lines. Text extraction and watermarking load the
 * PDF with PDFBox. compress copies the ZIP entry by entry through read, which closes every stream
 * it is handed. All work runs synchronously on the calling thread.
 */
package com.vr9.cv62.tvl.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import com.tom_roush.fontbox.ttf.TrueTypeCollection;
import com.tom_roush.fontbox.ttf.TrueTypeFont;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.util.Matrix;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * The file tasks, by type: 0 a .txt or .docx to a PDF of its text, 1 a PDF to a .txt of its text,
 * 2 a PDF to a copy with a watermark on every page, 3 a .docx to a copy at the best compression,
 * with its JPEG pictures re-encoded at a lower quality. PDFBoxResourceLoader must be initialised
 * first; it also serves the font, a copy of WenQuanYi Micro Hei, which has Chinese and Latin glyphs.
 */
public class DocTask {
    /** The extensions each task takes. */
    public static final String[][] INPUTS = {{"txt", "docx"}, {"pdf"}, {"pdf"}, {"docx"}};
    /**
     * Indexed by task type, like INPUTS; run puts the entry after the input's name minus its last
     * extension, so report.docx under task 3 becomes report_compressed.docx.
     */
    private static final String[] OUTPUTS = {"_converted.pdf", "_text.txt", "_watermark.pdf", "_compressed.docx"};
    public static final String WATERMARK = "WATERMARK";
    private static final float FONT_SIZE = 12;
    private static final float LEADING = 16;
    private static final float MARGIN = 50;
    private static final String FONT = "fonts/wqy-microhei.ttc";
    private static final int JPEG_QUALITY = 50;

    /** Writes the task's result beside the file and returns it; null, writing nothing, when the file cannot be read. */
    public static File run(int type, File in) {
        String name = in.getName();
        // type must be 0 to 3, because OUTPUTS[type] is read here, before the try; the result
        // lands in the input's directory and replaces any file of that name.
        File out = new File(in.getParentFile(), name.substring(0, name.lastIndexOf('.')) + OUTPUTS[type]);
        try {
            switch (type) {
                case 0:
                    // A name ending in .docx, in any letter case, goes through the document XML;
                    // every other name is read whole and decoded as UTF-8.
                    toPdf(name.toLowerCase().endsWith(".docx") ? docxText(in) : new String(read(new FileInputStream(in)), StandardCharsets.UTF_8), out);
                    break;
                case 1:
                    try (PDDocument doc = PDDocument.load(in); OutputStream os = new FileOutputStream(out)) {
                        os.write(new PDFTextStripper().getText(doc).getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                case 2:
                    watermark(in, out);
                    break;
                default:
                    compress(in, out);
            }
            return out;
        } catch (Exception e) {
            // Any failure removes the partly written output, and the caller gets null instead of a
            // file.
            out.delete();
            return null;
        }
    }

    private static void toPdf(String text, File out) throws IOException {
        float height = PDRectangle.A4.getHeight();
        // Lines per page come from the printable height: A4 is about 841.9 points tall, so (841.9
        // - 100) / 16 = 46.4, truncated to 46.
        int perPage = (int) ((height - 2 * MARGIN) / LEADING);
        // Resources close in reverse order, so the document is saved and closed while the font
        // collection is still open; the embedded font subset is written when the document is
        // saved.
        try (TrueTypeCollection fonts = new TrueTypeCollection(PDFBoxResourceLoader.getStream(FONT)); PDDocument doc = new PDDocument()) {
            TrueTypeFont[] first = new TrueTypeFont[1];
            // processAllFonts visits every face in the collection, and only the first is kept; the
            // one-element array is there because the lambda cannot assign a local variable.
            fonts.processAllFonts(ttf -> {
                if (first[0] == null) {
                    first[0] = ttf;
                }
            });
            PDFont font = PDType0Font.load(doc, first[0], true);
            List<String> lines = wrap(text, font, PDRectangle.A4.getWidth() - 2 * MARGIN);
            // Each pass takes the next perPage lines, so 100 lines give pages of 46, 46 and 8.
            for (int i = 0; i < lines.size(); i += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, FONT_SIZE);
                    cs.setLeading(LEADING);
                    // Places the first baseline 50 points in from the left and 50 below the top
                    // edge; each newLine then moves down by LEADING.
                    cs.newLineAtOffset(MARGIN, height - MARGIN);
                    for (String line : lines.subList(i, Math.min(i + perPage, lines.size()))) {
                        cs.showText(line);
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            doc.save(out);
        }
    }

    /** The text's lines, broken where they are wider than width. */
    private static List<String> wrap(String text, PDFont font, float width) throws IOException {
        List<String> lines = new ArrayList<>();
        // Carriage returns are dropped, so CRLF line ends split the same way as plain newlines,
        // and a tab becomes four spaces; every paragraph, even an empty one, yields at least one
        // line.
        for (String paragraph : text.replace("\r", "").replace("\t", "    ").split("\n")) {
            StringBuilder line = new StringBuilder();
            float lineWidth = 0;
            for (char c : paragraph.toCharArray()) {
                // getStringWidth is in thousandths of the font size, so a glyph 500 units wide
                // takes 500 / 1000 * 12 = 6 points.
                float w = font.getStringWidth(String.valueOf(c)) / 1000 * FONT_SIZE;
                // Breaks before the character that would overflow, so a word can be split in the
                // middle.
                if (lineWidth + w > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                    lineWidth = 0;
                }
                line.append(c);
                lineWidth += w;
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The text of word/document.xml, a line per paragraph. */
    private static String docxText(File in) throws Exception {
        try (ZipFile zip = new ZipFile(in)) {
            XmlPullParser parser = Xml.newPullParser();
            // Without a word/document.xml entry this call fails, and run returns null.
            parser.setInput(zip.getInputStream(zip.getEntry("word/document.xml")), "UTF-8");
            StringBuilder text = new StringBuilder();
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // nextText reads the run's text and stops on its end tag, so the loop never sees
                // that END_TAG.
                if (event == XmlPullParser.START_TAG && "t".equals(parser.getName())) {
                    text.append(parser.nextText());
                } else if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    text.append('\t');
                } else if (event == XmlPullParser.END_TAG && "p".equals(parser.getName())) {
                    text.append('\n');
                }
            }
            return text.toString();
        }
    }

    private static void watermark(File in, File out) throws IOException {
        try (PDDocument doc = PDDocument.load(in)) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant(0.3f);
            for (PDPage page : doc.getPages()) {
                PDRectangle box = page.getMediaBox();
                // Appends after the page's own content, compressed, and with the graphics state
                // reset, so transforms left by the page do not move or scale the watermark.
                try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    cs.setGraphicsStateParameters(state);
                    cs.setNonStrokingColor(0.5f);
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA_BOLD, 48);
                    // Rotates the text 45 degrees, starting a quarter of the page's width and
                    // height from the lower-left corner; on A4 that is about (148.8, 210.5).
                    cs.setTextMatrix(Matrix.getRotateInstance(Math.PI / 4, box.getWidth() / 4, box.getHeight() / 4));
                    cs.showText(WATERMARK);
                    cs.endText();
                }
            }
            doc.save(out);
        }
    }

    /** Writes every entry again at the best compression, each JPEG under word/media/ re-encoded when that is smaller. */
    private static void compress(File in, File out) throws IOException {
        try (ZipFile zip = new ZipFile(in); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            zos.setLevel(Deflater.BEST_COMPRESSION);
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                // A fresh entry carrying only the name, so the original's size, CRC and method are
                // not copied; the output stream computes them.
                zos.putNextEntry(new ZipEntry(entry.getName()));
                byte[] data = read(zip.getInputStream(entry));
                String name = entry.getName().toLowerCase();
                if (name.startsWith("word/media/") && (name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                    // decodeByteArray returns null for bytes it cannot decode, and such pictures
                    // are written unchanged.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
                        bitmap.recycle();
                        // The re-encoded picture replaces the original only when it is smaller, so
                        // an already small JPEG is never made bigger.
                        if (jpeg.size() < data.length) {
                            data = jpeg.toByteArray();
                        }
                    }
                }
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    private static byte[] read(InputStream is) throws IOException {
        // Takes over the given stream and closes it even on failure, so callers must not use it
        // afterwards.
        try (InputStream in = is) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
