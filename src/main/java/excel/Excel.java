/*
 * Reads a mapping workbook (.xls) with Apache POI's HSSF. The form creates one in a field
 * initialiser, so the constructor throws nothing: a missing or unreadable file leaves the object
 * with no workbook, and every sheet lookup then returns null.
 */
package excel;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;

public class Excel {

    private HSSFWorkbook workbook;

    public Excel(String fileName) {
        try (FileInputStream in = new FileInputStream(fileName)) {
            workbook = new HSSFWorkbook(in);
        } catch (Exception e) {
            System.err.println("Cannot read workbook " + fileName + ": " + e);
        }
    }

    public HSSFSheet getSheetByName(String name) {
        return workbook == null ? null : workbook.getSheet(name);
    }

    /**
     * One list per row, each cell as the text that it shows and blank or missing cells as "".
     * Every row is padded to the widest row, so any header column can be read in any row.
     */
    public List<List> getSheetData(HSSFSheet sheet) {
        DataFormatter formatter = new DataFormatter();
        FormulaEvaluator evaluator = sheet.getWorkbook().getCreationHelper().createFormulaEvaluator();
        int width = 0;
        for (Row row : sheet) {
            width = Math.max(width, row.getLastCellNum());
        }
        List<List> rows = new ArrayList<List>();
        for (Row row : sheet) {
            List<String> cells = new ArrayList<String>();
            for (int i = 0; i < width; i++) {
                Cell cell = row.getCell(i);
                cells.add(cell == null ? "" : formatter.formatCellValue(cell, evaluator));
            }
            rows.add(cells);
        }
        return rows;
    }

    /**
     * Keeps the rows that have at least one non-blank cell.
     */
    public List<List> removeEmptyRows(List<List> rows) {
        List<List> kept = new ArrayList<List>();
        for (List row : rows) {
            for (Object cell : row) {
                if (!cell.toString().isBlank()) {
                    kept.add(row);
                    break;
                }
            }
        }
        return kept;
    }
}
