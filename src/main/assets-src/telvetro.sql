-- Local lookup data copied to the device on first run (DbHandler.createDB).
-- Build the asset:  sqlite3 src/main/assets/databases/telvetro.db < src/main/assets-src/telvetro.sql

PRAGMA page_size = 1024;
CREATE TABLE province (prov_code TEXT PRIMARY KEY, prov_name TEXT NOT NULL, prov_jw_code TEXT, prov_master_code TEXT NOT NULL);
INSERT INTO province VALUES
('10', 'กรุงเทพมหานคร', '10', '10'),
('12', 'นนทบุรี', '12', '12'),
('20', 'ชลบุรี', '20', '20'),
('50', 'เชียงใหม่', '50', '50'),
('83', 'ภูเก็ต', '83', '83');

CREATE TABLE car_type (type_id INTEGER PRIMARY KEY, type_name TEXT NOT NULL, type_order INTEGER);
INSERT INTO car_type VALUES
(1, 'รถยนต์นั่งส่วนบุคคล', 1),
(2, 'รถกระบะ', 2),
(3, 'รถตู้', 3);

-- 45 rows: MyApp moves id 32 to the seventh place and reads index 44 (id 45) as the app's insurer.
CREATE TABLE insured_comp (insured_code INTEGER PRIMARY KEY, insured_name TEXT NOT NULL, insured_tel TEXT,
    is_active INTEGER, is_contact INTEGER, logo TEXT, logo_internal_path TEXT);
INSERT INTO insured_comp VALUES
(1, 'Insurer 01', '02-000-0001', 1, 0, '', ''),
(2, 'Insurer 02', '02-000-0002', 1, 0, '', ''),
(3, 'Insurer 03', '02-000-0003', 1, 0, '', ''),
(4, 'Insurer 04', '02-000-0004', 1, 0, '', ''),
(5, 'Insurer 05', '02-000-0005', 1, 0, '', ''),
(6, 'Insurer 06', '02-000-0006', 1, 0, '', ''),
(7, 'Insurer 07', '02-000-0007', 1, 0, '', ''),
(8, 'Insurer 08', '02-000-0008', 1, 0, '', ''),
(9, 'Insurer 09', '02-000-0009', 1, 0, '', ''),
(10, 'Insurer 10', '02-000-0010', 1, 0, '', ''),
(11, 'Insurer 11', '02-000-0011', 1, 0, '', ''),
(12, 'Insurer 12', '02-000-0012', 1, 0, '', ''),
(13, 'Insurer 13', '02-000-0013', 1, 0, '', ''),
(14, 'Insurer 14', '02-000-0014', 1, 0, '', ''),
(15, 'Insurer 15', '02-000-0015', 1, 0, '', ''),
(16, 'Insurer 16', '02-000-0016', 1, 0, '', ''),
(17, 'Insurer 17', '02-000-0017', 1, 0, '', ''),
(18, 'Insurer 18', '02-000-0018', 1, 0, '', ''),
(19, 'Insurer 19', '02-000-0019', 1, 0, '', ''),
(20, 'Insurer 20', '02-000-0020', 1, 0, '', ''),
(21, 'Insurer 21', '02-000-0021', 1, 0, '', ''),
(22, 'Insurer 22', '02-000-0022', 1, 0, '', ''),
(23, 'Insurer 23', '02-000-0023', 1, 0, '', ''),
(24, 'Insurer 24', '02-000-0024', 1, 0, '', ''),
(25, 'Insurer 25', '02-000-0025', 1, 0, '', ''),
(26, 'Insurer 26', '02-000-0026', 1, 0, '', ''),
(27, 'Insurer 27', '02-000-0027', 1, 0, '', ''),
(28, 'Insurer 28', '02-000-0028', 1, 0, '', ''),
(29, 'Insurer 29', '02-000-0029', 1, 0, '', ''),
(30, 'Insurer 30', '02-000-0030', 1, 0, '', ''),
(31, 'Insurer 31', '02-000-0031', 1, 0, '', ''),
(32, 'Insurer 32', '02-000-0032', 1, 0, '', ''),
(33, 'Insurer 33', '02-000-0033', 1, 0, '', ''),
(34, 'Insurer 34', '02-000-0034', 1, 0, '', ''),
(35, 'Insurer 35', '02-000-0035', 1, 0, '', ''),
(36, 'Insurer 36', '02-000-0036', 1, 0, '', ''),
(37, 'Insurer 37', '02-000-0037', 1, 0, '', ''),
(38, 'Insurer 38', '02-000-0038', 1, 0, '', ''),
(39, 'Insurer 39', '02-000-0039', 1, 0, '', ''),
(40, 'Insurer 40', '02-000-0040', 1, 0, '', ''),
(41, 'Insurer 41', '02-000-0041', 1, 0, '', ''),
(42, 'Insurer 42', '02-000-0042', 1, 0, '', ''),
(43, 'Insurer 43', '02-000-0043', 1, 0, '', ''),
(44, 'Insurer 44', '02-000-0044', 1, 0, '', ''),
(45, 'MTI Insurance', '02-000-0045', 1, 1, '', '');

CREATE TABLE relation (relation_code TEXT PRIMARY KEY, relation_name TEXT NOT NULL, order_list INTEGER);
INSERT INTO relation VALUES
('01', 'ผู้เอาประกันภัย', 1),
('02', 'คู่สมรส', 2),
('03', 'บิดา/มารดา', 3),
('04', 'บุตร', 4),
('05', 'ญาติ', 5),
('06', 'เพื่อน', 6),
('07', 'ลูกจ้าง', 7);

CREATE TABLE car_brand (brand_code TEXT PRIMARY KEY, brand_name TEXT NOT NULL);
INSERT INTO car_brand VALUES
('TOYOTA', 'Toyota'), ('HONDA', 'Honda'), ('ISUZU', 'Isuzu'), ('NISSAN', 'Nissan'), ('MAZDA', 'Mazda'), ('MITSUBISHI', 'Mitsubishi');

CREATE TABLE car_model (model_code TEXT PRIMARY KEY, model_name TEXT NOT NULL, brand_code TEXT NOT NULL);
INSERT INTO car_model VALUES
('TOYOTA-VIOS', 'Vios', 'TOYOTA'), ('TOYOTA-YARIS', 'Yaris', 'TOYOTA'), ('TOYOTA-HILUX', 'Hilux Revo', 'TOYOTA'),
('HONDA-CITY', 'City', 'HONDA'), ('HONDA-CIVIC', 'Civic', 'HONDA'),
('ISUZU-DMAX', 'D-Max', 'ISUZU'),
('NISSAN-ALMERA', 'Almera', 'NISSAN'), ('NISSAN-NAVARA', 'Navara', 'NISSAN'),
('MAZDA-2', 'Mazda2', 'MAZDA'), ('MAZDA-CX5', 'CX-5', 'MAZDA'),
('MITSUBISHI-TRITON', 'Triton', 'MITSUBISHI'), ('MITSUBISHI-PAJERO', 'Pajero Sport', 'MITSUBISHI');

CREATE TABLE cause_of_loss (cause_code TEXT PRIMARY KEY, cause_desc TEXT NOT NULL, cause_status TEXT);
INSERT INTO cause_of_loss VALUES
('G602', 'หินกระเด็น / สิ่งของหล่นใส่', 'A'),
('G701', 'ถูกขีดข่วน', 'A'),
('G301', 'เฉี่ยวชนวัสดุทั่วไป', 'A'),
('G702', 'กระจกแตก', 'A'),
('F404', 'อื่นๆ', 'A');
