package com.pelterel.ghiliforu;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The shop's data: the company's texts, the product categories and the products.
 */
public class AppData {

	/**
	 * Row 0 holds the 13 texts of the About screen: title, company mobile, phone, address,
	 * give-me, headlines, email, website, fax, contact, support, policy, footer.
	 */
	public static String[][] companyInfo = {
		{ "عن الشركة", "جوال الشركة: 0500000001", "هاتف: 0110000002",
			"العنوان: الشارع الرئيسي، وسط المدينة", "خدمة أعطني: متاحة لجميع العملاء",
			"نوفر لكم أفضل المنتجات بأفضل الأسعار", "البريد: info@example.com",
			"الموقع: www.example.com", "فاكس: 0110000003", "تواصل معنا طوال أيام الأسبوع",
			"الدعم الفني: 0500000004", "سياسة الاستبدال خلال سبعة أيام من الشراء",
			"جميع الحقوق محفوظة" }
	};

	/** Rows of {name, code}. */
	public static String[][] productCategories = {
		{ "مشروبات", "1" },
		{ "حلويات", "2" },
		{ "مخبوزات", "3" }
	};

	/**
	 * Rows of 16 columns: 0 id, 1 name, 2 and 3 unused, 4 price, 5 prog no, 6 phone no,
	 * 7 category code, 8 quantity, 9 give-me, 10 give-me value, 11 tell no, 12 to 14 have-att
	 * flags, 15 minimum quantity.
	 */
	public static String[][] products = {
		{ "1", "شاي", "", "", "3.5", "1", "0", "1", "1", "0", "0", "0", "0", "0", "0", "1" },
		{ "2", "قهوة", "", "", "5", "2", "0", "1", "1", "0", "0", "0", "0", "0", "0", "1" },
		{ "3", "عصير برتقال", "", "", "7.25", "3", "0", "1", "1", "0", "0", "0", "0", "0", "0", "2" },
		{ "4", "كنافة", "", "", "12", "4", "0", "2", "1", "0", "0", "0", "0", "0", "0", "1" },
		{ "5", "بسبوسة", "", "", "9.5", "5", "0", "2", "1", "0", "0", "0", "0", "0", "0", "1" },
		{ "6", "خبز عربي", "", "", "1.5", "6", "0", "3", "5", "0", "0", "0", "0", "0", "0", "5" },
		{ "7", "كرواسون", "", "", "4", "7", "0", "3", "1", "0", "0", "0", "0", "0", "0", "1" }
	};

	/** The rows of products in use. */
	public static int productCount = products.length;

	/** The credential as Base64 text, without line wraps. */
	public static String encodeCredential(String credential) {
		return Base64.encodeToString(credential.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
