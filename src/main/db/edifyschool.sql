-- Schema of the prebuilt local database src/main/assets/edifyschool.db.
-- DataBaseHelper copies that file once per user (edifyschool<userId>.db); LocalDBUpdater and
-- GuestLocalDBUpdater then fill it from the server's sync answer (table and column names verbatim).
-- Holds no data except the single sync_date row.
--
-- Build the asset from this file (run from the project root):
--   rm -f src/main/assets/edifyschool.db && sqlite3 src/main/assets/edifyschool.db < src/main/db/edifyschool.sql
--
-- Where the code runs SELECT * and reads the cursor by index, the column order below is the
-- order those readers rely on (noted on the table).

-- Sync bookkeeping. setSyncDate reads column 1 of the first row; the sync rewrites row id 1.
CREATE TABLE sync_date (id INTEGER PRIMARY KEY, sync_date TEXT);
INSERT INTO sync_date (id, sync_date) VALUES (1, '2000-01-01 00:00:00');

CREATE TABLE INSTACE_SYNC (INSTANCE TEXT, LAST_UPDATED_DATE TEXT);

-- Users, students, staff
CREATE TABLE users (id INTEGER PRIMARY KEY, user_name TEXT, email TEXT, password TEXT, user_type_id INTEGER,
  location_id INTEGER, created_date TEXT, modified_date TEXT, created_by INTEGER, modified_by INTEGER,
  admission_no TEXT, status_types_id INTEGER, uname TEXT);

CREATE TABLE students (id INTEGER PRIMARY KEY, class_section_map_id INTEGER, user_id INTEGER, admission_no TEXT,
  admission_date TEXT, application_no TEXT, admission_type_id INTEGER, acd_year TEXT, class_roll_no TEXT,
  house_type_id INTEGER, club_type_id INTEGER, student_category TEXT, sms_enabled TEXT,
  created_date TEXT, modified_date TEXT);

CREATE TABLE student_personal_details (id INTEGER PRIMARY KEY, student_id INTEGER, first_name TEXT, middle_name TEXT,
  last_name TEXT, dob TEXT, age TEXT, gender TEXT, blood_group TEXT, mtongue TEXT, religion TEXT, cast TEXT,
  nationality TEXT, country_id INTEGER, pob TEXT, language_spoke_at_home TEXT, aadhar_no TEXT, photo_url TEXT,
  created_date TEXT, modified_date TEXT);

CREATE TABLE student_contact_details (id INTEGER PRIMARY KEY, student_id INTEGER, address1 TEXT, address2 TEXT,
  city TEXT, state TEXT, pin_code TEXT, country_id INTEGER, contact_no TEXT, email TEXT, immediate_contact_no TEXT,
  created_date TEXT, modified_date TEXT);

CREATE TABLE student_passports (id INTEGER PRIMARY KEY, student_id INTEGER, passport_no TEXT, date_of_issue TEXT,
  place_of_issue TEXT, date_of_expiry TEXT, created_date TEXT, modified_date TEXT);

CREATE TABLE countries (id INTEGER PRIMARY KEY, name TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE admission_types (id INTEGER PRIMARY KEY, admin_type TEXT, description TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE club_types (id INTEGER PRIMARY KEY, name TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE house_types (id INTEGER PRIMARY KEY, name TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);

CREATE TABLE employees (id INTEGER PRIMARY KEY, user_id INTEGER, employee_category_id INTEGER, employee_number TEXT,
  joining_date TEXT, first_name TEXT, middle_name TEXT, last_name TEXT, gender TEXT, job_title TEXT,
  employee_position_id INTEGER, employee_department_id INTEGER, employee_id TEXT, employee_grade TEXT,
  qualification TEXT, experience_detail TEXT, experience_month TEXT, experience_year TEXT, status TEXT,
  status_description TEXT, date_of_birth TEXT, marital_status TEXT, children_count TEXT, father_name TEXT,
  mother_name TEXT, husband_name TEXT, blood_group TEXT, home_address_line1 TEXT, home_address_line2 TEXT,
  home_city TEXT, home_state TEXT, country_id INTEGER, home_pin_code TEXT, mobile_phone TEXT, home_phone TEXT,
  email TEXT, fax TEXT, photo_content_type TEXT, photo_data TEXT, photo_file_name TEXT, photo_file_size TEXT,
  is_deleted TEXT, created_date TEXT, modified_date TEXT, nationality TEXT, religion TEXT, Caste TEXT, race TEXT,
  entrydate TEXT, entryperson TEXT, branch TEXT, designation TEXT);

-- School, classes, subjects
CREATE TABLE locations (id INTEGER PRIMARY KEY, school_id INTEGER, location_name TEXT, address_one TEXT,
  address_two TEXT, city TEXT, state TEXT, email TEXT, contact1 TEXT, contact2 TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE location_class_maps (id INTEGER PRIMARY KEY, location_id INTEGER, school_class_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE school_details (id INTEGER PRIMARY KEY, school_id INTEGER, school_profile TEXT, CBSE_results TEXT,
  news_letters TEXT, created_date TEXT, modified_date TEXT);

CREATE TABLE school_classes (id INTEGER PRIMARY KEY, class_name TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE sections (id INTEGER PRIMARY KEY, section_name TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE class_section_maps (id INTEGER PRIMARY KEY, school_class_id INTEGER, section_id INTEGER, employee_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE subjects (id INTEGER PRIMARY KEY, subject_name TEXT, location_id INTEGER, is_optional INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE class_subject_maps (id INTEGER PRIMARY KEY, class_section_map_id INTEGER, subject_id INTEGER,
  employee_id INTEGER, school_class_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE teacher_classsection_maps (id INTEGER PRIMARY KEY, employee_id INTEGER, class_section_map_id INTEGER,
  created_date TEXT, modified_date TEXT);

-- Timetables. weekdays: SELECT * readers (TimeTable, TeacherGradeTimeTable, LocGradeTimeTable) show column 2.
CREATE TABLE weekdays (id INTEGER PRIMARY KEY, batch TEXT, weekday TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE grade_time_table (id INTEGER PRIMARY KEY, class_section_map_id INTEGER, weekday_id INTEGER, period INTEGER,
  subject_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE timetables (id INTEGER PRIMARY KEY, content_type_id INTEGER, school_class_id INTEGER,
  class_section_map_id INTEGER, location_id INTEGER, title TEXT, timetable_details TEXT, is_active INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE telephone_timings (id INTEGER PRIMARY KEY, weekday_id INTEGER, timing TEXT, location_id INTEGER,
  created_date TEXT, modified_date TEXT);

-- Homework, syllabus, portions
CREATE TABLE home_works (id INTEGER PRIMARY KEY, content_type_id INTEGER, created_date TEXT, teacher_comments TEXT,
  class_section_map_id INTEGER, location_id INTEGER, assignment_details TEXT, assignment_type INTEGER,
  subject_id INTEGER, school_class_id INTEGER, modified_date TEXT);
CREATE TABLE daily_home_works (id INTEGER PRIMARY KEY, content_type_id INTEGER, created_date TEXT, teacher_comments TEXT,
  class_subject_map_id INTEGER, location_id INTEGER, assignment_details TEXT, assignment_type INTEGER,
  created_by INTEGER, modified_date TEXT);
CREATE TABLE class_syllabus (id INTEGER PRIMARY KEY, content_type_id INTEGER, school_class_id INTEGER, title TEXT,
  syllabus TEXT, created_date TEXT, modified_date TEXT);
-- portions: getStudentPortion/getTeacherPortion read 0 id, 1 content type, 2 portion (URL, text or file path),
-- 9 title, 10 is_active (compared with "1").
CREATE TABLE portions (id INTEGER PRIMARY KEY, content_type_id INTEGER, portion_details TEXT, location_id INTEGER,
  school_class_id INTEGER, subject_id INTEGER, created_by INTEGER, created_date TEXT, modified_date TEXT,
  title TEXT, is_active INTEGER);

-- Events, galleries
CREATE TABLE events (id INTEGER PRIMARY KEY, event_name TEXT, event_description TEXT, event_type_id INTEGER,
  start_date TEXT, end_date TEXT, event_time TEXT, end_time TEXT, venue TEXT, location_id INTEGER,
  status_type_id INTEGER, receiver TEXT, notification TEXT, notification_id INTEGER, poll_status INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE event_types (id INTEGER PRIMARY KEY, event_type TEXT, icon_url TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE event_class_section_maps (id INTEGER PRIMARY KEY, event_id INTEGER, class_section_map_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE event_maps (id INTEGER PRIMARY KEY, event_id INTEGER, senderid INTEGER, receiverid INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE poll_events (id INTEGER PRIMARY KEY, event_id INTEGER, student_id INTEGER, poll_choice_type_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE gallery_groups (id INTEGER PRIMARY KEY, name TEXT, discription TEXT, location_id INTEGER, thumb_image TEXT,
  created_date TEXT, modified_date TEXT);
CREATE TABLE galleries (id INTEGER PRIMARY KEY, gallery_group_id INTEGER, file_type TEXT, file_url TEXT,
  created_date TEXT, modified_date TEXT);

-- Notifications and conversations
CREATE TABLE notifications (id INTEGER PRIMARY KEY, subject TEXT, message TEXT, attachment TEXT, content_type_id INTEGER,
  notification_type_id INTEGER, sender INTEGER, receiver TEXT, location_id INTEGER, status_type_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE sender_receiver_maps (id INTEGER PRIMARY KEY, notification_id INTEGER, senderid INTEGER, receiverid INTEGER,
  view_status INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE conversations (id INTEGER PRIMARY KEY, subject TEXT, message TEXT, topic_id TEXT, created_date TEXT,
  modified_date TEXT);
CREATE TABLE conversation_maps (id INTEGER PRIMARY KEY, conversation_id INTEGER, topic_id TEXT, sender_id INTEGER,
  receiver_id INTEGER, status TEXT, read_status TEXT, created_date TEXT, modified_date TEXT);

-- Exams and reports
CREATE TABLE exams (id INTEGER PRIMARY KEY, exam_name TEXT, location_id INTEGER, is_active INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE exam_schedule_class_subject_maps (id INTEGER PRIMARY KEY, exam_id INTEGER, class_subject_map_id INTEGER,
  exam_date TEXT, start_time TEXT, end_time TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE exam_scores (id INTEGER PRIMARY KEY, exam_id INTEGER, student_id INTEGER, subject_name TEXT, marks TEXT,
  is_failed TEXT, pdf_receipt TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE grades (id INTEGER PRIMARY KEY, grade TEXT, grade_points TEXT, min_marks TEXT, max_marks TEXT,
  location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE cbse_student_co_scholastics (id INTEGER PRIMARY KEY, student_id INTEGER, cbse_co_scholastic_name TEXT,
  grade TEXT, teacher_comment TEXT, term_name TEXT, created_date TEXT, modified_date TEXT);

-- Fees
CREATE TABLE fee_terms (id INTEGER PRIMARY KEY, name TEXT, enddate TEXT, location_id INTEGER, created_date TEXT,
  modified_date TEXT);
CREATE TABLE fee_types (id INTEGER PRIMARY KEY, name TEXT, amount INTEGER, location_id INTEGER, created_date TEXT,
  modified_date TEXT);
CREATE TABLE fee_class_maps (id INTEGER PRIMARY KEY, fee_term_id INTEGER, fee_type_id INTEGER, school_class_id INTEGER,
  created_date TEXT, modified_date TEXT);
CREATE TABLE fee_concession_maps (id INTEGER PRIMARY KEY, fee_class_map_id INTEGER, student_id INTEGER,
  consession_amount INTEGER, concession_approval_status TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE student_fee_collections (id INTEGER PRIMARY KEY, student_id INTEGER, fee_class_map_id INTEGER,
  fee_term_name TEXT, amount_paid INTEGER, pdf_receipt TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE fee_structures (id INTEGER PRIMARY KEY, title TEXT, content_type_id INTEGER, fee_structure_details TEXT,
  location_id INTEGER, created_date TEXT, modified_date TEXT);

-- Content lists. Column 1 is the content type ("1" URL, "2" text, "3"/"4" image/PDF file path).
-- newsletters, acheivements (getnewsletterDetails/getachievementDetails): 1 type, 3 title, 4 URL/text/file path.
CREATE TABLE newsletters (id INTEGER PRIMARY KEY, content_type_id INTEGER, location_id INTEGER, title TEXT, news TEXT,
  created_date TEXT, modified_date TEXT);
CREATE TABLE acheivements (id INTEGER PRIMARY KEY, content_type_id INTEGER, location_id INTEGER, title TEXT,
  acheivement TEXT, created_date TEXT, modified_date TEXT);
-- director_desks, academic_director_desks (getDirector): 1 type, 2 title, 3 message, 4 photo, 5 URL/text/file path.
CREATE TABLE director_desks (id INTEGER PRIMARY KEY, content_type_id INTEGER, title TEXT, message TEXT, photo_url TEXT,
  description TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE academic_director_desks (id INTEGER PRIMARY KEY, content_type_id INTEGER, title TEXT, message TEXT,
  photo_url TEXT, description TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
-- canteen_menus (getCanteenList): 0 id, 2 type, 4 menu (URL/text/file path), 5 title.
CREATE TABLE canteen_menus (id INTEGER PRIMARY KEY, location_id INTEGER, content_type_id INTEGER, is_active INTEGER,
  menu_details TEXT, title TEXT, created_date TEXT, modified_date TEXT);
