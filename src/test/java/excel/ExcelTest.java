/*
 * Writes a small .xls with POI, reads it back through Excel and checks the shown cell text, the
 * padding of every row, the dropping of blank rows and the null returned for an absent sheet or an
 * absent workbook.
 */
package excel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelTest {

    @TempDir
    Path dir;

    @Test
    void sheetDataShowsCellTextPaddedToTheWidestRowWithoutEmptyRows() throws Exception {
        File file = dir.resolve("m.xls").toFile();
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet("Sheet1");
            Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("v1");
            header.createCell(2).setCellValue("v2");
            // Row 2 is never created, so iterating the sheet skips it; this space-only row stays
            // in the sheet data, but removeEmptyRows drops it because isBlank treats a lone space
            // as blank.
            sheet.createRow(1).createCell(1).setCellValue(" ");
            Row numbers = sheet.createRow(3);
            numbers.createCell(0).setCellValue(3);
            numbers.createCell(1).setCellFormula("A4*2");
            workbook.write(out);
        }
        Excel excel = new Excel(file.getPath());
        List<List> rows = excel.getSheetData(excel.getSheetByName("Sheet1"));
        // The header's last cell is at index 2, so getLastCellNum gives 3 and every row is padded
        // to width 3; the formula A4*2 is evaluated and shows 6, and the number 3 shows as "3".
        assertEquals(List.of(List.of("v1", "", "v2"), List.of("", " ", ""), List.of("3", "6", "")), rows);
        assertEquals(List.of(List.of("v1", "", "v2"), List.of("3", "6", "")), excel.removeEmptyRows(rows));
        assertNull(excel.getSheetByName("Sheet2"));
    }

    @Test
    void aMissingWorkbookHasNoSheets() {
        assertNull(new Excel(dir.resolve("missing.xls").toString()).getSheetByName("Sheet1"));
    }
}
